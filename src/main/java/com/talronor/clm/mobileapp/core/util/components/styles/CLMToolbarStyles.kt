package com.talronor.clm.mobileapp.core.util.components.styles

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar

/**
 * Toolbar styles keyed by string resource ids: background colour, icon colour, then the label
 * style of the title and the button styles of the right text and button.
 */
open class CLMToolbarStyles : CLMStyleContainer<CLMToolbar.Style>() {
    companion object {
        val PRIMARY = R.string.styles_toolbar_primary
    }

    init {
        addStyle(
            CLMToolbar.Style(
                PRIMARY,
                R.string.styles_color_primary,
                R.string.styles_color_onPrimary,
                CLMLabelStyles.HEADER_2_ON_PRIMARY,
                CLMButtonStyles.BUTTON_BORDERLESS_ON_PRIMARY_TRANSPARENT,
                CLMButtonStyles.BUTTON_OUTLINED_ON_PRIMARY_SMALL
            )
        )
    }
}
