/*
 * Builds the font container for Kodein. It creates a CLMFontContainer and fills fontsContainer
 * with the base fonts from CLMBaseFonts, which are loaded using the Application resolved from
 * Kodein.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.resources.CLMBaseFonts
import com.talronor.clm.mobileapp.core.util.components.resources.CLMFontContainer
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object FontContainerProvider : (NoArgBindingKodein) -> CLMFontContainer {
    override fun invoke(kodein: NoArgBindingKodein): CLMFontContainer {
        val fontContainer = CLMFontContainer()
        // An Application must already be bound under this token before this provider is invoked.
        fontContainer.fontsContainer = CLMBaseFonts.getBaseFonts(kodein.kodein.Instance(
            type = FontApplicationTypeReference()
        ))
        return fontContainer
    }
}
