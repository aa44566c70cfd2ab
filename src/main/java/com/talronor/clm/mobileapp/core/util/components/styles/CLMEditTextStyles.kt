/*
 * Registers the two edit text styles. A field looks its style up by key with fromKey.
 */
package com.talronor.clm.mobileapp.core.util.components.styles

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.CLMEditText

/**
 * Edit text styles keyed by string resource ids. PASSWORD_EDIT_TEXT is PRIMARY_EDIT_TEXT with the
 * password flag, which hides the text and shows the visibility toggle.
 */
open class CLMEditTextStyles : CLMStyleContainer<CLMEditText.Style>() {
    /**
     * Both ids are string resources, and fromKey throws for any other id.
     */
    companion object {
        val PRIMARY_EDIT_TEXT = R.string.styles_editText
        val PASSWORD_EDIT_TEXT = R.string.styles_editText_password
    }

    /**
     * The font key comes first, then four colour keys, each resolved against the current palette
     * when the field is styled.
     */
    init {
        addStyle(
            CLMEditText.Style(
                PRIMARY_EDIT_TEXT,
                R.string.styles_font_input_text,
                R.string.styles_color_onSurface,
                R.string.styles_color_onSurface_variant,
                R.string.styles_color_secondary,
                R.string.styles_color_shadow
            )
        )

        // The font and colours match PRIMARY_EDIT_TEXT, so a palette change affects both fields
        // alike; only the trailing true differs.
        addStyle(
            CLMEditText.Style(
                PASSWORD_EDIT_TEXT,
                R.string.styles_font_input_text,
                R.string.styles_color_onSurface,
                R.string.styles_color_onSurface_variant,
                R.string.styles_color_secondary,
                R.string.styles_color_shadow,
                true
            )
        )
    }
}
