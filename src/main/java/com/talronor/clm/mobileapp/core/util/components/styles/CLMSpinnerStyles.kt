package com.talronor.clm.mobileapp.core.util.components.styles

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.CLMSpinner

/**
 * Spinner styles keyed by string resource ids. The underline takes the accent colour while the
 * spinner is pressed.
 */
class CLMSpinnerStyles : CLMStyleContainer<CLMSpinner.Style>() {
    companion object {
        val PRIMARY = R.string.styles_spinner_primary
    }

    init {
        addStyle(
            CLMSpinner.Style(
                PRIMARY,
                R.string.styles_font_input_text,
                R.string.styles_color_onSurface,
                R.drawable.background_clm_edit_text_underline,
                R.string.styles_color_onSurface_variant,
                R.string.styles_color_secondary,
                R.string.styles_color_shadow
            )
        )
    }
}
