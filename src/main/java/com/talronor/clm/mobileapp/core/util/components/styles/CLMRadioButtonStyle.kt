/*
 * Registers two radio button styles that share the body_1 font and two colour keys. The fourth
 * argument, secondary instead of primary, is the only one that differs.
 */
package com.talronor.clm.mobileapp.core.util.components.styles

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.CLMRadioButton

/**
 * Radio button styles keyed by string resource ids. PRIMARY and SECONDARY differ only in the colour
 * of the checked button.
 */
class CLMRadioButtonStyle : CLMStyleContainer<CLMRadioButton.Style>() {
    /**
     * Both ids must be passed to fromKey exactly; an unregistered id throws
     * NoSuchElementException.
     */
    companion object {
        val PRIMARY = R.string.styles_radioButton_primary
        val SECONDARY = R.string.styles_radioButton_secondary
    }

    /**
     * The argument order is key, font, then three colour keys, each resolved against the palette
     * when the button is styled.
     */
    init {
        addStyle(
            CLMRadioButton.Style(
                PRIMARY,
                R.string.styles_font_body_1,
                R.string.styles_color_onSurface,
                R.string.styles_color_primary,
                R.string.styles_color_onSurface_variant
            )
        )

        addStyle(
            CLMRadioButton.Style(
                SECONDARY,
                R.string.styles_font_body_1,
                R.string.styles_color_onSurface,
                R.string.styles_color_secondary,
                R.string.styles_color_onSurface_variant
            )
        )
    }
}
