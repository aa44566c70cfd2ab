package com.talronor.clm.mobileapp.core.util.components.resources

import android.content.Context
import android.graphics.Color
import com.talronor.clm.mobileapp.core.R

/**
 * The built-in colour palette. It is used until ThemingUseCase lays the palette stored from the
 * server on top of it; a code the server does not send keeps its colour from here.
 */
object CLMColorPalette {

    private val defaultColors = linkedMapOf(
        R.string.styles_color_primary to "#1E3A8A",
        R.string.styles_color_onPrimary to "#FFFFFF",
        R.string.styles_color_secondary to "#00897B",
        R.string.styles_color_onSecondary to "#FFFFFF",
        R.string.styles_color_accent to "#EF6C00",
        R.string.styles_color_onAccent to "#FFFFFF",
        R.string.styles_color_surface to "#FFFFFF",
        R.string.styles_color_onSurface to "#212121",
        R.string.styles_color_onSurface_variant to "#6E6E6E",
        R.string.styles_color_background to "#F2F2F2",
        R.string.styles_color_error to "#C62828",
        R.string.styles_color_onError to "#FFFFFF",
        R.string.styles_color_shadow to "#BDBDBD",
        R.string.styles_color_transparent to "#00000000",
        R.string.styles_color_black to "#000000",
        R.string.styles_color_white to "#FFFFFF",
        R.string.styles_color_google to "#FFFFFF",
        R.string.styles_color_facebook to "#1877F2",
        R.string.styles_color_twitter to "#1DA1F2"
    )

    /**
     * Keys are the texts of the styles_color_* string resources, values are colour ints.
     */
    fun getDefaultColorPalette(context: Context): Map<String, Int> =
        defaultColors.entries.associate { (key, value) -> context.getString(key) to Color.parseColor(value) }
}
