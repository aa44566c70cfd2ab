/*
 * Registers three toolbar styles with the inherited style registry as soon as an instance is
 * built, each keyed by a string resource ID from the companion object. Each style bundles a
 * background colour, a content colour, a label style, two button styles and, optionally, a
 * background drawable, all passed positionally to CLMToolbar.Style.
 */
package com.talronor.clm.mobile.enterprise.omv.util.style

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.components.styles.CLMButtonStyles
import com.talronor.clm.mobileapp.core.util.components.styles.CLMToolbarStyles

class OmvToolbarStyles : CLMToolbarStyles() {
    init {
        addStyle(
            CLMToolbar.Style(
                PRIMARY,
                R.string.styles_color_primary,
                R.string.styles_color_onPrimary,
                OmvLabelStyles.OMV_TOOLBAR,
                CLMButtonStyles.BUTTON_BORDERLESS_ON_ERROR_SMALL,
                CLMButtonStyles.BUTTON_OUTLINED_ON_PRIMARY_SMALL,
                R.drawable.background_toolbar
            )
        )
        // Same colours, label style and button styles as PRIMARY; only the background drawable
        // differs.
        addStyle(
            CLMToolbar.Style(
                PRIMARY_WITH_LINE,
                R.string.styles_color_primary,
                R.string.styles_color_onPrimary,
                OmvLabelStyles.OMV_TOOLBAR,
                CLMButtonStyles.BUTTON_BORDERLESS_ON_ERROR_SMALL,
                CLMButtonStyles.BUTTON_OUTLINED_ON_PRIMARY_SMALL,
                R.drawable.background_toolbar_with_green_line
            )
        )
        // Passes no background drawable, so CLMToolbar.Style is built from six arguments here.
        addStyle(
            CLMToolbar.Style(
                TRANSPARENT,
                R.string.styles_color_transparent,
                R.string.styles_color_onPrimary,
                OmvLabelStyles.OMV_TOOLBAR,
                CLMButtonStyles.BUTTON_BORDERLESS_ON_ERROR_SMALL,
                CLMButtonStyles.BUTTON_OUTLINED_ON_PRIMARY_SMALL
            )
        )
    }

    /**
     * Keys are string resource IDs, used as style identifiers rather than displayed text.
     */
    companion object {
        val PRIMARY = R.string.styles_toolbar_primary
        val PRIMARY_WITH_LINE = R.string.styles_toolbar_primary_with_line
        val TRANSPARENT = R.string.styles_toolbar_transparent
    }
}
