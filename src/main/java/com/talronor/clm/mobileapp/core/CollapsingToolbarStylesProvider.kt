/*
 * Supplies Kodein with collapsing toolbar styles: each invoke returns a new
 * CLMCollapsingToolbarStyles and never reads the binding context.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.styles.CLMCollapsingToolbarStyles
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object CollapsingToolbarStylesProvider: (NoArgBindingKodein) -> CLMCollapsingToolbarStyles {
    override fun invoke(kodein: NoArgBindingKodein): CLMCollapsingToolbarStyles {
        return CLMCollapsingToolbarStyles()
    }
}
