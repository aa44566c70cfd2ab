/*
 * Registers the app's button styles by calling addStyle in the init block, so every instance of
 * the class carries them once it is constructed. Each style is keyed by a string resource id and
 * names its font entry, text color, background drawable and sometimes a fill color. The font ids
 * are the same string resources that OmvBaseFonts uses as map keys. The companion exposes the key
 * ids so callers can pick a style.
 */
package com.talronor.clm.mobile.enterprise.omv.util.style

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.styles.CLMButtonStyles

class OmvButtonStyles : CLMButtonStyles() {
    /**
     * These are resource ids (Ints), not strings; the same id is passed as the first argument of
     * the matching style below.
     */
    companion object {
        val OMV_CUSTOM_GREEN_BUTTON = R.string.styles_button_custom_green
        val OMV_CUSTOM_GREEN_SMALL_BUTTON = R.string.styles_button_custom_green_small
        val OMV_WHITE_CUSTOM_BUTTON = R.string.styles_button_custom_white
        val OMV_EMPTY_BACKGROUND_CUSTOM_BUTTON = R.string.styles_button_empty_background
        val OMV_EMPTY_BACKGROUND_GREY_BUTTON = R.string.styles_button_empty_background_grey
        val OMV_EMPTY_BACKGROUND_SECONDARY_BUTTON = R.string.styles_button_empty_background_secondary
        val OMV_EMPTY_BACKGROUND_TERTIARY_BUTTON = R.string.styles_button_empty_background_tertiary
        val FACEBOOK_BUTTON = R.string.styles_button_facebook
        val GOOGLE_BUTTON = R.string.styles_button_google
    }

    init {
        // Argument order is key, font entry, text color, background drawable; this four-argument
        // form passes no fill color.
        addStyle(
                CLMButton.Style(
                        OMV_CUSTOM_GREEN_BUTTON,
                        R.string.styles_font_button_text,
                        R.string.styles_color_surface,
                        R.drawable.background_button_green
                )
        )

        // Same as the green style above except for the smaller button font entry.
        addStyle(
                CLMButton.Style(
                        OMV_CUSTOM_GREEN_SMALL_BUTTON,
                        R.string.styles_font_button_text_small,
                        R.string.styles_color_surface,
                        R.drawable.background_button_green
                )
        )

        // The only style using the bordered white drawable and the grey button text color.
        addStyle(
                CLMButton.Style(
                        OMV_WHITE_CUSTOM_BUTTON,
                        R.string.styles_font_button_text,
                        R.string.styles_color_button_text_grey,
                        R.drawable.background_button_white_with_border
                )
        )

        // The five-argument form adds a fill color as the last argument. Every empty-background
        // style pairs background_button with styles_color_transparent and differs from the others
        // only in text color or font.
        addStyle(
                CLMButton.Style(
                        OMV_EMPTY_BACKGROUND_CUSTOM_BUTTON,
                        R.string.styles_font_button_text,
                        R.string.styles_color_onPrimary,
                        R.drawable.background_button,
                        R.string.styles_color_transparent
                )
        )


        // Differs from the custom empty-background style only in its light on-surface text color.
        addStyle(
                CLMButton.Style(
                        OMV_EMPTY_BACKGROUND_GREY_BUTTON,
                        R.string.styles_font_button_text,
                        R.string.styles_color_body_onSurface_light,
                        R.drawable.background_button,
                        R.string.styles_color_transparent
                )
        )

        addStyle(
                CLMButton.Style(
                        OMV_EMPTY_BACKGROUND_SECONDARY_BUTTON,
                        R.string.styles_font_button_text,
                        R.string.styles_color_secondary,
                        R.drawable.background_button,
                        R.string.styles_color_transparent
                )
        )

        // Same as the secondary style but with the small button font entry.
        addStyle(
                CLMButton.Style(
                        OMV_EMPTY_BACKGROUND_TERTIARY_BUTTON,
                        R.string.styles_font_button_text_small,
                        R.string.styles_color_secondary,
                        R.drawable.background_button,
                        R.string.styles_color_transparent
                )
        )

        // The Facebook and Google styles match in every argument except the key, so any difference
        // in how they look has to be set here.
        addStyle(
                CLMButton.Style(
                        FACEBOOK_BUTTON,
                        R.string.styles_font_button_text,
                        R.string.styles_color_surface,
                        R.drawable.background_button,
                        R.string.styles_color_transparent
                )
        )

        addStyle(
                CLMButton.Style(
                        GOOGLE_BUTTON,
                        R.string.styles_font_button_text,
                        R.string.styles_color_surface,
                        R.drawable.background_button,
                        R.string.styles_color_transparent
                )
        )
    }

}
