/*
 * Registers two input-field styles in the init block of a CLMEditTextStyles subclass, so each
 * instance carries them once constructed. Both styles use the input-text font entry from
 * OmvBaseFonts and the same four color resources, and the companion exposes their keys.
 */
package com.talronor.clm.mobile.enterprise.omv.util.style

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.components.styles.CLMEditTextStyles

class OmvEditTextStyles : CLMEditTextStyles() {
    companion object {
        /**
         * Resource ids used as style keys, each matching the first argument of one addStyle call
         * below.
         */
        val PRIMARY_EDIT_TEXT = R.string.styles_editText
        val PASSWORD_EDIT_TEXT = R.string.styles_editText_password
    }

    init {
        addStyle(
                CLMEditText.Style(
                        PRIMARY_EDIT_TEXT,
                        R.string.styles_font_input_text,
                        R.string.styles_color_body_onSurface_black,
                        R.string.styles_color_body_onSurface_light,
                        R.string.styles_color_secondary,
                        R.string.styles_color_shadow
                )
        )

        // Identical to the primary style except for the trailing true flag passed to
        // CLMEditText.Style.
        addStyle(
                CLMEditText.Style(
                        PASSWORD_EDIT_TEXT,
                        R.string.styles_font_input_text,
                        R.string.styles_color_body_onSurface_black,
                        R.string.styles_color_body_onSurface_light,
                        R.string.styles_color_secondary,
                        R.string.styles_color_shadow,
                        true
                )
        )
    }
}
