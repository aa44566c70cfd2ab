/*
 * Supplies Kodein with button styles: each invoke builds a new CLMButtonStyles and ignores the
 * binding context.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.styles.CLMButtonStyles
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ButtonStylesProvider : (NoArgBindingKodein) -> CLMButtonStyles {
    override fun invoke(kodein: NoArgBindingKodein): CLMButtonStyles {
        return CLMButtonStyles()
    }
}
