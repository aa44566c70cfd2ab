/*
 * Supplies a font container whose fonts come from OmvBaseFonts, loaded with the Application
 * instance resolved from the singleton bindings.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.app.Application

import com.talronor.clm.mobile.enterprise.omv.util.style.OmvBaseFonts
import com.talronor.clm.mobileapp.core.util.components.resources.CLMFontContainer
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

object OmvFontContainerProvider : (NoArgBindingKodein) -> CLMFontContainer {
    override fun invoke(singleton: NoArgBindingKodein): CLMFontContainer = CLMFontContainer().apply {
        // Assigned inside apply, so the container is returned with the field already set.
        fontsContainer = OmvBaseFonts.getBaseFonts(singleton.instance<Application>())
    }
}
