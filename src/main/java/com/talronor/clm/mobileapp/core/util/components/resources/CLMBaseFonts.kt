/*
 * Gives the default font of each text style: getBaseFonts pairs every styles_font_* key text with
 * a CLMFont built from one of the three font names and one of the five sizes below. The keys must
 * match those the component styles resolve, because CLMResourcesResolver.resolveFont throws for a
 * key that has no entry.
 */
package com.talronor.clm.mobileapp.core.util.components.resources

import android.content.Context
import com.talronor.clm.mobileapp.core.R

/**
 * The built-in fonts of the components. Font names are files in assets/fonts; sizes are in sp.
 */
object CLMBaseFonts {
    /**
     * Each name is turned by CLMFontCache into fonts/<name>.ttf. If that file cannot be loaded,
     * the text view keeps its typeface but still gets the size.
     */
    const val robotoBold = "roboto_bold"
    const val robotoMedium = "roboto_medium"
    const val robotoRegular = "roboto_regular"

    /**
     * CLMFont turns these into Float sp. For example, header_3 gives roboto_bold at 14f sp.
     */
    const val font_large = 20
    const val font_medium = 16
    const val font_normal = 14
    const val font_small = 12
    const val font_micro = 10

    /**
     * Keys are the texts of the styles_font_* string resources.
     */
    fun getBaseFonts(context: Context): Map<String, CLMFont> = hashMapOf(
        context.getString(R.string.styles_font_header_1) to CLMFont(robotoBold, font_large),
        context.getString(R.string.styles_font_header_2) to CLMFont(robotoBold, font_medium),
        context.getString(R.string.styles_font_header_3) to CLMFont(robotoBold, font_normal),
        context.getString(R.string.styles_font_header_4) to CLMFont(robotoBold, font_small),
        context.getString(R.string.styles_font_header_5) to CLMFont(robotoBold, font_micro),
        context.getString(R.string.styles_font_body_1) to CLMFont(robotoRegular, font_medium),
        context.getString(R.string.styles_font_body_2) to CLMFont(robotoRegular, font_normal),
        context.getString(R.string.styles_font_button_text) to CLMFont(robotoMedium, font_medium),
        context.getString(R.string.styles_font_button_text_small) to CLMFont(robotoMedium, font_normal),
        context.getString(R.string.styles_font_input_text) to CLMFont(robotoRegular, font_medium),
        context.getString(R.string.styles_font_text_field_label) to CLMFont(robotoMedium, font_normal),
        context.getString(R.string.styles_font_tab_bar_text) to CLMFont(robotoBold, font_micro)
    )
}
