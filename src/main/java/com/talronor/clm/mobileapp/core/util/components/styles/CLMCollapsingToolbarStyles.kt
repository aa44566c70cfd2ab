/*
 * Registers the single collapsing toolbar style under the same key id as the plain toolbar's
 * PRIMARY; each container has its own map, so the two do not clash.
 */
package com.talronor.clm.mobileapp.core.util.components.styles

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMCollapsingToolbar

/**
 * Collapsing toolbar styles keyed by string resource ids, laid out like the toolbar styles.
 */
class CLMCollapsingToolbarStyles : CLMStyleContainer<CLMCollapsingToolbar.Style>() {
    companion object {
        val PRIMARY = R.string.styles_toolbar_primary
    }

    /**
     * The label and button keys are looked up in their own containers, so they must be registered
     * there; HEADER_2_ON_PRIMARY is registered in CLMLabelStyles.
     */
    init {
        addStyle(
            CLMCollapsingToolbar.Style(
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
