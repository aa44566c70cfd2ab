package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.styles.CLMSpinnerStyles
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * Each call builds a new CLMSpinnerStyles; no dependencies are resolved.
 */
internal object SpinnerStylesProvider : (NoArgBindingKodein) -> CLMSpinnerStyles {
    override fun invoke(kodein: NoArgBindingKodein): CLMSpinnerStyles {
        return CLMSpinnerStyles()
    }
}
