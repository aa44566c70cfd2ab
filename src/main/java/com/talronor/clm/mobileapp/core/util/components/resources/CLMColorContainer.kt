package com.talronor.clm.mobileapp.core.util.components.resources

/**
 * Holds the colour palette of the app, keyed by the text of a styles_color_* string resource,
 * which is also the code the server palette uses. ThemingUseCase replaces the whole map when the
 * server palette arrives.
 */
class CLMColorContainer {
    var colorPalette: Map<String, Int> = emptyMap()
}
