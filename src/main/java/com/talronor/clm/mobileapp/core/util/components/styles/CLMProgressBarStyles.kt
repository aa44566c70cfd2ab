package com.talronor.clm.mobileapp.core.util.components.styles

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.CLMProgressBar

/**
 * Progress bar styles keyed by string resource ids: a secondary bar on a shadow track, drawn as one
 * block or as separated blocks.
 */
class CLMProgressBarStyles : CLMStyleContainer<CLMProgressBar.Style>() {
    companion object {
        val PRIMARY = R.string.styles_progressbar_primary
        val SEPARATED = R.string.styles_progressbar_separated
    }

    init {
        addStyle(
            CLMProgressBar.Style(
                PRIMARY,
                R.string.styles_color_shadow,
                R.string.styles_color_secondary
            )
        )

        addStyle(
            CLMProgressBar.Style(
                SEPARATED,
                R.string.styles_color_shadow,
                R.string.styles_color_secondary,
                true
            )
        )
    }
}
