/*
 * Kodein provider for CLMRadioButtonStyle that constructs a default instance on each call and
 * ignores the supplied binding context.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.styles.CLMRadioButtonStyle
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object CLMRadioButtonStyleProvider : (NoArgBindingKodein) -> CLMRadioButtonStyle {
    override fun invoke(bindingKodein: NoArgBindingKodein): CLMRadioButtonStyle =
        CLMRadioButtonStyle()

}
