package com.talronor.clm.mobileapp.core.util.components.resources

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.talronor.clm.mobileapp.core.util.ClmLogger

/**
 * Turns the style keys of the components (styles_color_* and styles_font_* string resources) into
 * colours and fonts. The text of a key is looked up in the colour palette or the font container,
 * so a palette sent by the server under the same codes recolours every component.
 */
class CLMResourcesResolver(
    private val colorContainer: CLMColorContainer,
    private val fontContainer: CLMFontContainer,
    private val fontCache: CLMFontCache,
    private val context: Context
) {

    /**
     * A key missing from the palette is logged and drawn black.
     */
    @ColorInt
    fun resolveColor(@StringRes colorKey: Int): Int {
        val code = context.getString(colorKey)
        return colorContainer.colorPalette[code] ?: run {
            ClmLogger.log("CLMResourcesResolver no color for $code")
            Color.BLACK
        }
    }

    /**
     * Throws IllegalArgumentException when the font container has no entry for the key.
     */
    fun resolveFont(@StringRes fontKey: Int): CLMFont {
        val code = context.getString(fontKey)
        return fontContainer.fontsContainer[code] ?: throw IllegalArgumentException("No font for style key $code")
    }

    /**
     * Sets the typeface and the size (in sp) of the font key on the text view. A key missing from
     * the font container is logged and the text view keeps its font.
     */
    fun setCLMFontOnText(@StringRes fontKey: Int, textView: TextView) {
        val code = context.getString(fontKey)
        val font = fontContainer.fontsContainer[code]
        if (font == null) {
            ClmLogger.log("CLMResourcesResolver no font for $code")
            return
        }
        fontCache.getTypeface(context, font.fontName)?.let { textView.typeface = it }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, font.fontSize)
    }

    companion object {
        /**
         * Rounds to the nearest pixel: 16 dp at density 2.625 gives 42 px.
         */
        fun convertDpToPx(dp: Int, context: Context): Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).let { Math.round(it) }
    }
}
