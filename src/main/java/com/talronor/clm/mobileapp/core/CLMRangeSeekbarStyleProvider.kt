/*
 * Kodein provider for CLMRangeSeekbarStyle that constructs a default instance on each call and
 * ignores the supplied binding context.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.styles.CLMRangeSeekbarStyle
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object CLMRangeSeekbarStyleProvider: (NoArgBindingKodein) -> CLMRangeSeekbarStyle {
    override fun invoke(bindingKodein: NoArgBindingKodein): CLMRangeSeekbarStyle =
        CLMRangeSeekbarStyle()
}
