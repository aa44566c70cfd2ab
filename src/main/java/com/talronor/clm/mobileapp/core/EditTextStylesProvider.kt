/*
 * Supplies Kodein with edit text styles: each invoke builds a new CLMEditTextStyles and ignores
 * the binding context.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.styles.CLMEditTextStyles
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object EditTextStylesProvider: (NoArgBindingKodein) -> CLMEditTextStyles {
    override fun invoke(kodein: NoArgBindingKodein): CLMEditTextStyles {
        return CLMEditTextStyles()
    }
}
