/*
 * Builds the set of button looks that CLMButton can be given. Each look is a CLMButton.Style keyed
 * by a string-resource ID from the companion object and registered through addStyle from
 * CLMStyleContainer. All registration happens in the init block, so every look is in the container
 * once the constructor returns. Because the class is open, a subclass's own init, which runs after
 * this one, can register more. The companion keys are what callers use to pick a look, while the
 * elevation, opacity and two outline drawables stay private inputs to the entries built here.
 */
package com.talronor.clm.mobileapp.core.util.components.styles

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.CLMButton

/**
 * Typing the container on CLMButton.Style means addStyle here accepts only button styles.
 */
open class CLMButtonStyles : CLMStyleContainer<CLMButton.Style>() {
    /**
     * Each key is an R.string resource ID, so it is an Int that is unique among string resources
     * in the generated R class, and it is passed as the first argument of the matching Style
     * below.
     */
    companion object {
        val BUTTON_SECONDARY = R.string.styles_button_secondary
        val BUTTON_SECONDARY_SMALL = R.string.styles_button_secondary_small
        val BUTTON_SECONDARY_DISABLED = R.string.styles_button_secondary_disabled
        val BUTTON_SECONDARY_DISABLED_SMALL = R.string.styles_button_secondary_disabled_small
        val BUTTON_SHADOW_DISABLED = R.string.styles_button_shadow_disabled
        val BUTTON_SHADOW_DISABLED_SMALL = R.string.styles_button_shadow_disabled_small
        val BUTTON_ERROR = R.string.styles_button_error
        val BUTTON_INVERSE_SECONDARY = R.string.styles_button_inverse_secondary
        val BUTTON_INVERSE_ACCENT = R.string.styles_button_inverse_accent
        val BUTTON_BORDERLESS_SECONDARY = R.string.styles_button_borderless_secondary
        val BUTTON_BORDERLESS_WHITE = R.string.styles_button_borderless_white
        val BUTTON_BORDERLESS_SECONDARY_SMALL = R.string.styles_button_borderless_secondary_small
        val BUTTON_BORDERLESS_ON_ACCENT_SMALL = R.string.styles_button_borderless_onAccent_small
        val BUTTON_BORDERLESS_ON_SURFACE_VARIANT_SMALL = R.string.styles_button_borderless_onSurfaceVariant_small
        val BUTTON_BORDERLESS_ON_ERROR = R.string.styles_button_borderless_onError
        val BUTTON_BORDERLESS_ON_ERROR_SMALL = R.string.styles_button_borderless_onError_small
        val BUTTON_OUTLINED_SECONDARY_SMALL = R.string.styles_button_outlined_secondary_small
        val BUTTON_OUTLINED_ON_PRIMARY_SMALL = R.string.styles_button_outlined_onPrimary_small
        val BUTTON_OUTLINED_ON_ERROR_SMALL = R.string.styles_button_outlined_onError_small
        val BUTTON_VARIANT_OUTLINED_SECONDARY = R.string.styles_button_variant_outlined_secondary
        val BUTTON_VARIANT_OUTLINED_SECONDARY_DISABLED = R.string.styles_button_variant_outlined_secondary_disabled
        val BUTTON_BORDERLESS_ON_PRIMARY_TRANSPARENT = R.string.styles_button_borderless_onPrimary_transparent

        /**
         * These keys cover the Google, Twitter and Facebook looks and the two plain outlined
         * looks; the entries near the end of init decide their font, colours and background.
         */
        val GOOGLE_BUTTON = R.string.styles_button_google
        val TWITTER_BUTTON = R.string.styles_button_twitter
        val FACEBOOK_BUTTON = R.string.styles_button_facebook
        val BUTTON_OUTLINED = R.string.styles_button_outlined
        val BUTTON_OUTLINED_VARIANT = R.string.styles_button_outlined_variant

        /**
         * Passed as the sixth positional argument only by BUTTON_INVERSE_SECONDARY and
         * GOOGLE_BUTTON; every other entry leaves that argument to the Style's own default.
         */
        private val DEFAULT_ELEVATION = 2
        /**
         * An opacity of 0.3f, that is 30 percent, is given by name to each DISABLED entry. Those
         * entries otherwise copy their enabled twin, so for example BUTTON_SECONDARY_DISABLED
         * differs from BUTTON_SECONDARY only in being faded.
         */
        private val DISABLED_OPACITY = 0.3f

        /**
         * Public, unlike the two outline drawables below, so code outside this class can refer to
         * the filled background drawable that 14 of the 27 entries here use.
         */
        val BUTTON_BACKGROUND = R.drawable.background_button
        /**
         * Used only by the three OUTLINED_..._SMALL entries, and each of them passes the same
         * colour key as both its third and fifth argument.
         */
        private val BUTTON_OUTLINE_BACKGROUND = R.drawable.background_button_outlined
        /**
         * Used only by the two BUTTON_VARIANT_OUTLINED_SECONDARY entries, which differ from each
         * other only by DISABLED_OPACITY.
         */
        private val BUTTON_VARIANT_OUTLINE_BACKGROUND = R.drawable.background_button_variant_outlined
    }

    /**
     * Runs on every construction, so each new instance builds and registers its own 27 Style
     * objects. In the calls below, the third argument is usually an on-colour key and the fifth
     * the base colour it sits on, for example onSecondary over secondary.
     */
    init {
        // The only entry that uses the body_1 font instead of the button text font, and the only
        // one that pairs the filled drawable with the transparent colour key.
        addStyle(
            CLMButton.Style(
                BUTTON_BORDERLESS_ON_PRIMARY_TRANSPARENT,
                R.string.styles_font_body_1,
                R.string.styles_color_onPrimary,
                BUTTON_BACKGROUND,
                R.string.styles_color_transparent
            )
        )

        // The _SMALL twin below differs only in using the small button text font; the same full
        // and small pairing recurs for most looks in this block.
        addStyle(
            CLMButton.Style(
                BUTTON_SECONDARY,
                R.string.styles_font_button_text,
                R.string.styles_color_onSecondary,
                BUTTON_BACKGROUND,
                R.string.styles_color_secondary
            )
        )

        addStyle(
            CLMButton.Style(
                BUTTON_SECONDARY_SMALL,
                R.string.styles_font_button_text_small,
                R.string.styles_color_onSecondary,
                BUTTON_BACKGROUND,
                R.string.styles_color_secondary
            )
        )

        // Same arguments as BUTTON_SECONDARY plus the named opacity, so the colours and drawable
        // stay aligned with the enabled look.
        addStyle(
            CLMButton.Style(
                BUTTON_SECONDARY_DISABLED,
                R.string.styles_font_button_text,
                R.string.styles_color_onSecondary,
                BUTTON_BACKGROUND,
                R.string.styles_color_secondary,
                opacity = DISABLED_OPACITY
            )
        )

        addStyle(
            CLMButton.Style(
                BUTTON_SECONDARY_DISABLED_SMALL,
                R.string.styles_font_button_text_small,
                R.string.styles_color_onSecondary,
                BUTTON_BACKGROUND,
                R.string.styles_color_secondary,
                opacity = DISABLED_OPACITY
            )
        )

        // The shadow looks exist only in disabled form: surface-colour text over the shadow colour
        // key, faded by DISABLED_OPACITY.
        addStyle(
            CLMButton.Style(
                BUTTON_SHADOW_DISABLED,
                R.string.styles_font_button_text,
                R.string.styles_color_surface,
                BUTTON_BACKGROUND,
                R.string.styles_color_shadow,
                opacity = DISABLED_OPACITY
            )
        )

        addStyle(
            CLMButton.Style(
                BUTTON_SHADOW_DISABLED_SMALL,
                R.string.styles_font_button_text_small,
                R.string.styles_color_surface,
                BUTTON_BACKGROUND,
                R.string.styles_color_shadow,
                opacity = DISABLED_OPACITY
            )
        )

        addStyle(
            CLMButton.Style(
                BUTTON_ERROR,
                R.string.styles_font_button_text,
                R.string.styles_color_onError,
                BUTTON_BACKGROUND,
                R.string.styles_color_error,
            )
        )

        // Reverses the secondary pair, putting secondary text over the surface colour, and adds
        // DEFAULT_ELEVATION. BUTTON_INVERSE_ACCENT below reverses accent the same way but passes
        // no elevation.
        addStyle(
            CLMButton.Style(
                BUTTON_INVERSE_SECONDARY,
                R.string.styles_font_button_text,
                R.string.styles_color_secondary,
                BUTTON_BACKGROUND,
                R.string.styles_color_surface,
                DEFAULT_ELEVATION
            )
        )

        addStyle(
            CLMButton.Style(
                BUTTON_INVERSE_ACCENT,
                R.string.styles_font_button_text,
                R.string.styles_color_accent,
                BUTTON_BACKGROUND,
                R.string.styles_color_surface,
            )
        )

        // Borderless entries pass only the key, font and one colour key. Kotlin therefore fills
        // the drawable, background colour, elevation and opacity from the defaults that
        // CLMButton.Style declares for those parameters.
        addStyle(
            CLMButton.Style(
                BUTTON_BORDERLESS_SECONDARY,
                R.string.styles_font_button_text,
                R.string.styles_color_secondary
            )
        )

        addStyle(
            CLMButton.Style(
                BUTTON_BORDERLESS_WHITE,
                R.string.styles_font_button_text,
                R.string.styles_color_white
            )
        )

        addStyle(
            CLMButton.Style(
                BUTTON_BORDERLESS_SECONDARY_SMALL,
                R.string.styles_font_button_text_small,
                R.string.styles_color_secondary
            )
        )

        addStyle(
            CLMButton.Style(
                BUTTON_BORDERLESS_ON_ACCENT_SMALL,
                R.string.styles_font_button_text_small,
                R.string.styles_color_onAccent
            )
        )

        addStyle(
            CLMButton.Style(
                BUTTON_BORDERLESS_ON_SURFACE_VARIANT_SMALL,
                R.string.styles_font_button_text_small,
                R.string.styles_color_onSurface_variant
            )
        )

        addStyle(
            CLMButton.Style(
                BUTTON_BORDERLESS_ON_ERROR,
                R.string.styles_font_button_text,
                R.string.styles_color_onError
            )
        )

        addStyle(
            CLMButton.Style(
                BUTTON_BORDERLESS_ON_ERROR_SMALL,
                R.string.styles_font_button_text_small,
                R.string.styles_color_onError
            )
        )

        // The outlined drawable is paired with one colour key used twice, so text and
        // fifth-argument colour always match within each of these three entries.
        addStyle(
            CLMButton.Style(
                BUTTON_OUTLINED_SECONDARY_SMALL,
                R.string.styles_font_button_text_small,
                R.string.styles_color_secondary,
                BUTTON_OUTLINE_BACKGROUND,
                R.string.styles_color_secondary
            )
        )

        addStyle(
            CLMButton.Style(
                BUTTON_OUTLINED_ON_PRIMARY_SMALL,
                R.string.styles_font_button_text_small,
                R.string.styles_color_onPrimary,
                BUTTON_OUTLINE_BACKGROUND,
                R.string.styles_color_onPrimary
            )
        )

        addStyle(
            CLMButton.Style(
                BUTTON_OUTLINED_ON_ERROR_SMALL,
                R.string.styles_font_button_text_small,
                R.string.styles_color_onError,
                BUTTON_OUTLINE_BACKGROUND,
                R.string.styles_color_onError
            )
        )

        // Uses the full-size font with the variant outline drawable, unlike the outlined entries
        // above, which all use the small font.
        addStyle(
            CLMButton.Style(
                BUTTON_VARIANT_OUTLINED_SECONDARY,
                R.string.styles_font_button_text,
                R.string.styles_color_secondary,
                BUTTON_VARIANT_OUTLINE_BACKGROUND,
                R.string.styles_color_secondary
            )
        )

        addStyle(
            CLMButton.Style(
                BUTTON_VARIANT_OUTLINED_SECONDARY_DISABLED,
                R.string.styles_font_button_text,
                R.string.styles_color_secondary,
                BUTTON_VARIANT_OUTLINE_BACKGROUND,
                R.string.styles_color_secondary,
                opacity = DISABLED_OPACITY
            )
        )

        // onSurface_variant text over the Google colour key with DEFAULT_ELEVATION; the Twitter
        // and Facebook entries below use onSecondary text and no elevation.
        addStyle(
            CLMButton.Style(
                GOOGLE_BUTTON,
                R.string.styles_font_button_text,
                R.string.styles_color_onSurface_variant,
                BUTTON_BACKGROUND,
                R.string.styles_color_google,
                DEFAULT_ELEVATION
            )
        )

        addStyle(
            CLMButton.Style(
                TWITTER_BUTTON,
                R.string.styles_font_button_text,
                R.string.styles_color_onSecondary,
                BUTTON_BACKGROUND,
                R.string.styles_color_twitter
            )
        )

        addStyle(
            CLMButton.Style(
                FACEBOOK_BUTTON,
                R.string.styles_font_button_text,
                R.string.styles_color_onSecondary,
                BUTTON_BACKGROUND,
                R.string.styles_color_facebook
            )
        )

        // Uses the filled BUTTON_BACKGROUND and the same Google colour key as GOOGLE_BUTTON, with
        // primary-colour text and no elevation.
        addStyle(
            CLMButton.Style(
                BUTTON_OUTLINED,
                R.string.styles_font_button_text,
                R.string.styles_color_primary,
                BUTTON_BACKGROUND,
                R.string.styles_color_google
            )
        )

        // Passes a drawable resource directly rather than a companion constant and stops after
        // four arguments, so the fifth argument and any later ones fall back to the Style
        // defaults.
        addStyle(
            CLMButton.Style(
                BUTTON_OUTLINED_VARIANT,
                R.string.styles_font_button_text,
                R.string.styles_color_onPrimary,
                R.drawable.background_button_outlined_2,
            )
        )

    }
}
