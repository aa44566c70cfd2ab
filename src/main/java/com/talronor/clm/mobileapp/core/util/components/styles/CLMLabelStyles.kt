/*
 * Fills the label style registry once, in init, with nineteen styles, each pairing a
 * styles_color_* key with a styles_font_* key. Both keys stay unresolved here. Only when a label
 * is styled does CLMResourcesResolver turn them into a colour from the current palette and a font
 * from the font container. This lets a server palette recolour every label without the styles
 * being rebuilt.
 */
package com.talronor.clm.mobileapp.core.util.components.styles

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.CLMLabel

/**
 * Label styles keyed by string resource ids. Names follow SIZE_COLOR: the size picks the
 * styles_font_* key and the colour the styles_color_* key.
 */
open class CLMLabelStyles : CLMStyleContainer<CLMLabel.Style>() {
    /**
     * These are the ids labels and other styles pass to fromKey. An id missing from this list
     * throws NoSuchElementException there.
     */
    companion object {
        val HEADER_1_ON_ACCENT = R.string.styles_label_header1_onAccent
        val HEADER_1_ON_SURFACE_PRIMARY = R.string.styles_label_header1_onSurface_primary
        val HEADER_1_ON_SURFACE_ERROR = R.string.styles_label_header1_onSurface_error
        val HEADER_2_ON_PRIMARY = R.string.styles_label_header2_onPrimary
        val HEADER_2_ON_SURFACE = R.string.styles_label_header2_onSurface
        val HEADER_2_ON_SURFACE_PRIMARY = R.string.styles_label_header2_onSurface_primary
        val HEADER_2_ON_SURFACE_VARIANT = R.string.styles_label_header2_onSurface_variant
        val HEADER_2_SECONDARY = R.string.styles_label_header2_secondary
        val HEADER_3_ON_SURFACE_SECONDARY = R.string.styles_label_header3_onSurface_secondary
        val HEADER_3_ON_SURFACE_VARIANT = R.string.styles_label_header3_onSurface_variant
        val HEADER_3_ON_SURFACE_ERROR = R.string.styles_label_header3_onSurface_error
        val BODY_1_ON_SURFACE = R.string.styles_label_body1_onSurface
        val BODY_1_ON_SURFACE_VARIANT = R.string.styles_label_body1_onSurface_variant
        val BODY_2_ON_SURFACE = R.string.styles_label_body2_onSurface
        val BODY_2_ON_SURFACE_PRIMARY = R.string.styles_label_body2_onSurface_primary
        val BODY_2_ON_SURFACE_VARIANT = R.string.styles_label_body2_onSurface_variant
        val TEXT_FIELD_LABEL_ON_SURFACE_PRIMARY = R.string.styles_label_textFieldLabel_onSurface_primary
        val TEXT_FIELD_LABEL_ON_SURFACE_VARIANT = R.string.styles_label_textFieldLabel_onSurface_variant
        val TEXT_FIELD_LABEL_ON_SURFACE_ERROR = R.string.styles_label_textFieldLabel_onSurface_error
    }

    /**
     * Label.Style takes the key, then the colour, then the font; edit text and radio button styles
     * put the font first. Swapping them here would pass a font key to the colour lookup, which
     * logs and draws black.
     */
    init {
        addStyle(
            CLMLabel.Style(
                HEADER_1_ON_ACCENT,
                R.string.styles_color_onAccent,
                R.string.styles_font_header_1
            )
        )

        addStyle(
            CLMLabel.Style(
                HEADER_1_ON_SURFACE_PRIMARY,
                R.string.styles_color_primary,
                R.string.styles_font_header_1
            )
        )

        addStyle(
            CLMLabel.Style(
                HEADER_1_ON_SURFACE_ERROR,
                R.string.styles_color_error,
                R.string.styles_font_header_1
            )
        )

        // The toolbar styles use this as their title style. With the built-in palette it gives
        // white #FFFFFF text in roboto_bold at 16 sp.
        addStyle(
            CLMLabel.Style(
                HEADER_2_ON_PRIMARY,
                R.string.styles_color_onPrimary,
                R.string.styles_font_header_2
            )
        )

        addStyle(
            CLMLabel.Style(
                HEADER_2_ON_SURFACE,
                R.string.styles_color_onSurface,
                R.string.styles_font_header_2
            )
        )

        addStyle(
            CLMLabel.Style(
                HEADER_2_ON_SURFACE_PRIMARY,
                R.string.styles_color_primary,
                R.string.styles_font_header_2
            )
        )

        addStyle(
            CLMLabel.Style(
                HEADER_2_ON_SURFACE_VARIANT,
                R.string.styles_color_onSurface_variant,
                R.string.styles_font_header_2
            )
        )

        // Despite the name lacking ON_SURFACE, this resolves exactly like
        // HEADER_3_ON_SURFACE_SECONDARY except for the header_2 font.
        addStyle(
            CLMLabel.Style(
                HEADER_2_SECONDARY,
                R.string.styles_color_secondary,
                R.string.styles_font_header_2
            )
        )

        // The name says SECONDARY, and the colour key used is secondary, the same as
        // HEADER_2_SECONDARY.
        addStyle(
            CLMLabel.Style(
                HEADER_3_ON_SURFACE_SECONDARY,
                R.string.styles_color_secondary,
                R.string.styles_font_header_3
            )
        )

        addStyle(
            CLMLabel.Style(
                HEADER_3_ON_SURFACE_VARIANT,
                R.string.styles_color_onSurface_variant,
                R.string.styles_font_header_3
            )
        )

        addStyle(
            CLMLabel.Style(
                HEADER_3_ON_SURFACE_ERROR,
                R.string.styles_color_error,
                R.string.styles_font_header_3
            )
        )

        // body_1 resolves to roboto_regular at 16 sp and body_2 to roboto_regular at 14 sp.
        addStyle(
            CLMLabel.Style(
                BODY_1_ON_SURFACE,
                R.string.styles_color_onSurface,
                R.string.styles_font_body_1
            )
        )

        addStyle(
            CLMLabel.Style(
                BODY_1_ON_SURFACE_VARIANT,
                R.string.styles_color_onSurface_variant,
                R.string.styles_font_body_1
            )
        )

        addStyle(
            CLMLabel.Style(
                BODY_2_ON_SURFACE,
                R.string.styles_color_onSurface,
                R.string.styles_font_body_2
            )
        )

        addStyle(
            CLMLabel.Style(
                BODY_2_ON_SURFACE_PRIMARY,
                R.string.styles_color_primary,
                R.string.styles_font_body_2
            )
        )

        addStyle(
            CLMLabel.Style(
                BODY_2_ON_SURFACE_VARIANT,
                R.string.styles_color_onSurface_variant,
                R.string.styles_font_body_2
            )
        )

        // text_field_label resolves to roboto_medium at 14 sp. The three TEXT_FIELD_LABEL styles
        // differ only in colour.
        addStyle(
            CLMLabel.Style(
                TEXT_FIELD_LABEL_ON_SURFACE_PRIMARY,
                R.string.styles_color_primary,
                R.string.styles_font_text_field_label
            )
        )

        addStyle(
            CLMLabel.Style(
                TEXT_FIELD_LABEL_ON_SURFACE_VARIANT,
                R.string.styles_color_onSurface_variant,
                R.string.styles_font_text_field_label
            )
        )

        addStyle(
            CLMLabel.Style(
                TEXT_FIELD_LABEL_ON_SURFACE_ERROR,
                R.string.styles_color_error,
                R.string.styles_font_text_field_label
            )
        )
    }
}
