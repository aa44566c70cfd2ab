/*
 * Supplies Kodein with toolbar styles: each invoke builds a new CLMToolbarStyles and ignores the
 * binding context.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.styles.CLMToolbarStyles
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ToolbarStylesProvider: (NoArgBindingKodein) -> CLMToolbarStyles {
    override fun invoke(kodein: NoArgBindingKodein): CLMToolbarStyles {
        return CLMToolbarStyles()
    }
}
