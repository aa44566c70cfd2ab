package com.talronor.clm.mobileapp.core.util.components.resources

/**
 * A font entry of a CLMFontContainer: the name of a font file in assets/fonts (without the .ttf
 * extension) and its size in sp.
 */
class CLMFont(val fontName: String, size: Int) {
    val fontSize: Float = size.toFloat()
}
