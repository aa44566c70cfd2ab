/*
 * Registers one range seekbar style, with the shadow colour first and the secondary colour passed
 * twice; any other key throws from fromKey.
 */
package com.talronor.clm.mobileapp.core.util.components.styles

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.CLMRangeSeekbar

/**
 * Range seekbar styles keyed by string resource ids.
 */
class CLMRangeSeekbarStyle : CLMStyleContainer<CLMRangeSeekbar.Style>() {
    companion object {
        val PRIMARY = R.string.styles_rangeSeekbar_primary
    }

    init {
        addStyle(
            CLMRangeSeekbar.Style(
                PRIMARY,
                R.string.styles_color_shadow,
                R.string.styles_color_secondary,
                R.string.styles_color_secondary
            )
        )
    }
}
