/*
 * Supplies Kodein with large toolbar styles: each invoke builds a new CLMToolbarBigStyles and
 * ignores the binding context.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.styles.CLMToolbarBigStyles
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ToolbarBigStylesProvider : (NoArgBindingKodein) -> CLMToolbarBigStyles {
    override fun invoke(kodein: NoArgBindingKodein): CLMToolbarBigStyles {
        return CLMToolbarBigStyles()
    }
}
