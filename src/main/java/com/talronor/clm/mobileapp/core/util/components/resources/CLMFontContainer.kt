package com.talronor.clm.mobileapp.core.util.components.resources

/**
 * Holds the fonts of the app, keyed by the text of a styles_font_* string resource.
 */
class CLMFontContainer {
    var fontsContainer: Map<String, CLMFont> = emptyMap()
}
