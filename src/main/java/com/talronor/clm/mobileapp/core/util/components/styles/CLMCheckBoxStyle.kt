/*
 * Registers the checkbox looks under string-resource keys as the container is constructed. Unlike
 * CLMButtonStyles, the class is final, so no subclass can add looks to it.
 */
package com.talronor.clm.mobileapp.core.util.components.styles

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.CLMCheckBox

class CLMCheckBoxStyle : CLMStyleContainer<CLMCheckBox.CheckBoxStyle>() {
    companion object {
        val PRIMARY = R.string.styles_checkBox_primary
        val SECONDARY = R.string.styles_checkBox_secondary
        val SECONDARY_TABLET = R.string.styles_checkBox_secondary_tablet
    }

    /**
     * Only the fourth argument varies, choosing the primary or the secondary colour key; the font
     * and the third and fifth keys are shared. SECONDARY_TABLET repeats SECONDARY's values under
     * its own key.
     */
    init {
        addStyle(
            CLMCheckBox.CheckBoxStyle(
                PRIMARY,
                R.string.styles_font_header_2,
                R.string.styles_color_onSurface,
                R.string.styles_color_primary,
                R.string.styles_color_onSurface_variant
            )
        )

        addStyle(
            CLMCheckBox.CheckBoxStyle(
                SECONDARY,
                R.string.styles_font_header_2,
                R.string.styles_color_onSurface,
                R.string.styles_color_secondary,
                R.string.styles_color_onSurface_variant
            )
        )

        addStyle(
            CLMCheckBox.CheckBoxStyle(
                SECONDARY_TABLET,
                R.string.styles_font_header_2,
                R.string.styles_color_onSurface,
                R.string.styles_color_secondary,
                R.string.styles_color_onSurface_variant
            )
        )
    }
}
