package com.talronor.clm.mobileapp.core.util.components.resources

import android.content.Context
import android.graphics.Typeface
import com.talronor.clm.mobileapp.core.util.ClmLogger

/**
 * Loads each font file from assets/fonts/<name>.ttf once and keeps the Typeface for later calls.
 */
class CLMFontCache {
    private val typefaces = HashMap<String, Typeface>()

    /**
     * Returns null, after logging, when the font file cannot be loaded.
     */
    fun getTypeface(context: Context, fontName: String): Typeface? {
        typefaces[fontName]?.let { return it }
        return try {
            Typeface.createFromAsset(context.assets, "$FONTS_DIR/$fontName.ttf").also { typefaces[fontName] = it }
        } catch (e: RuntimeException) {
            ClmLogger.log("CLMFontCache cannot load font $fontName | $e")
            null
        }
    }

    companion object {
        const val FONTS_DIR = "fonts"
    }
}
