/*
 * Kodein provider for CLMProgressBarStyles that constructs a default instance on each call and
 * ignores the supplied binding context.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.styles.CLMProgressBarStyles
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object CLMProgressBarStylesProvider: (NoArgBindingKodein) -> CLMProgressBarStyles {
    override fun invoke(bindingKodein: NoArgBindingKodein): CLMProgressBarStyles =
        CLMProgressBarStyles()
}
