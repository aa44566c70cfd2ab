/*
 * Builds the app's named font table, a map from resolved style-name strings to a font family and
 * an integer size. The sizes live in mutable fields of a process-wide object that start with
 * default values. Each call to getBaseFonts overwrites them from dimension resources before
 * filling the map, so code that reads a field before the first call gets the default. The five
 * family names are fixed constants paired with those sizes.
 */
package com.talronor.clm.mobile.enterprise.omv.util.style

import android.content.Context

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.util.components.resources.CLMFont

object OmvBaseFonts {
    const val robotoBlack = "roboto_black"
    const val robotoBold = "roboto_bold"
    const val robotoLight = "roboto_light"
    const val robotoMedium = "roboto_medium"
    const val robotoRegular = "roboto_regular"
    /**
     * Defaults only; getBaseFonts replaces every size field except font_toolbar.
     */
    var font_large_points = 40
    /**
     * Reloaded from the font_very_large dimension, not a dimension of its own, so after
     * getBaseFonts it always equals font_very_large.
     */
    var font_fuel_price = 40
    var font_very_large = 24
    /**
     * Never reloaded in getBaseFonts, so the toolbar entry always uses this value unless it is
     * assigned elsewhere.
     */
    var font_toolbar = 20
    var font_large = 18
    var font_medium = 16
    var font_normal = 14
    var font_small = 12
    var font_micro = 10

    /**
     * Returns a new HashMap on every call. If two of the string resources resolve to the same
     * text, the later pair in the list replaces the earlier one.
     */
    fun getBaseFonts(context: Context): Map<String, CLMFont> {
        // Refresh the sizes from the dimension resources before building the map
        font_large_points = context.resources.getDimension(R.dimen.font_large_points).dimenToDp(context)
        // Reads font_very_large on purpose of this assignment, which is why font_fuel_price tracks
        // font_very_large.
        font_fuel_price = context.resources.getDimension(R.dimen.font_very_large).dimenToDp(context)
        font_very_large = context.resources.getDimension(R.dimen.font_very_large).dimenToDp(context)
        font_large = context.resources.getDimension(R.dimen.font_large).dimenToDp(context)
        font_medium = context.resources.getDimension(R.dimen.font_medium).dimenToDp(context)
        font_normal = context.resources.getDimension(R.dimen.font_normal).dimenToDp(context)
        font_small = context.resources.getDimension(R.dimen.font_small).dimenToDp(context)
        font_micro = context.resources.getDimension(R.dimen.font_micro).dimenToDp(context)

        // The last five keys come from the core library's string resources; the rest come from
        // this app's resources.
        return hashMapOf(

            context.getString(R.string.styles_font_toolbar) to CLMFont(robotoMedium, font_toolbar),

            context.getString(R.string.styles_font_large_points) to CLMFont(robotoBold, font_large_points),
            context.getString(R.string.styles_font_fuel_price) to CLMFont(robotoBold, font_fuel_price),
            context.getString(R.string.styles_font_header_custom) to CLMFont(robotoMedium, font_very_large),
            context.getString(R.string.styles_font_header_custom_bold) to CLMFont(robotoBold, font_very_large),

            context.getString(R.string.styles_font_header_1) to CLMFont(robotoBold, font_large),
            context.getString(R.string.styles_font_header_2) to CLMFont(robotoBold, font_medium),
            context.getString(R.string.styles_font_header_3) to CLMFont(robotoBold, font_normal),
            context.getString(R.string.styles_font_header_4) to CLMFont(robotoBold, font_small),
            context.getString(R.string.styles_font_header_5) to CLMFont(robotoBold, font_micro),

            context.getString(R.string.styles_font_body_1) to CLMFont(robotoBold, font_large),
            context.getString(R.string.styles_font_body_2) to CLMFont(robotoBold, font_medium),

            context.getString(R.string.styles_font_body_1_medium) to CLMFont(robotoMedium, font_large),
            context.getString(R.string.styles_font_body_2_medium) to CLMFont(robotoMedium, font_medium),
            context.getString(R.string.styles_font_body_3_medium) to CLMFont(robotoMedium, font_normal),
            context.getString(R.string.styles_font_body_4_medium) to CLMFont(robotoMedium, font_small),
            context.getString(R.string.styles_font_body_5_medium) to CLMFont(robotoMedium, font_micro),

            context.getString(R.string.styles_font_body_1_regular) to CLMFont(robotoRegular, font_large),
            context.getString(R.string.styles_font_body_2_regular) to CLMFont(robotoRegular, font_medium),
            context.getString(R.string.styles_font_body_3_regular) to CLMFont(robotoRegular, font_normal),
            context.getString(R.string.styles_font_body_4_regular) to CLMFont(robotoRegular, font_small),
            context.getString(R.string.styles_font_body_5_regular) to CLMFont(robotoRegular, font_micro),

            context.getString(R.string.styles_font_body_1_light) to CLMFont(robotoLight, font_large),
            context.getString(R.string.styles_font_body_2_light) to CLMFont(robotoLight, font_medium),
            context.getString(R.string.styles_font_body_3_light) to CLMFont(robotoLight, font_normal),
            context.getString(R.string.styles_font_body_4_light) to CLMFont(robotoLight, font_small),
            context.getString(R.string.styles_font_body_5_light) to CLMFont(robotoLight, font_micro),

            context.getString(R.string.styles_font_body_large) to CLMFont(robotoMedium, font_very_large),
            context.getString(R.string.styles_font_button_text) to CLMFont(robotoMedium, font_medium),
            context.getString(com.talronor.clm.mobileapp.core.R.string.styles_font_button_text_small) to CLMFont(robotoMedium, font_normal),
            context.getString(com.talronor.clm.mobileapp.core.R.string.styles_font_input_text) to CLMFont(robotoRegular, font_medium),
            context.getString(com.talronor.clm.mobileapp.core.R.string.styles_font_text_field_label) to CLMFont(robotoMedium, font_normal),
            context.getString(com.talronor.clm.mobileapp.core.R.string.styles_font_tab_bar_text) to CLMFont(robotoBold, font_micro)

        )
    }

    // Converts a pixel dimension to dp
    private fun Float.dimenToDp(context: Context): Int = this.div(context.resources.displayMetrics.density).toInt()
}
