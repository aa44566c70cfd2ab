package com.talronor.clm.mobileapp.core.util.components.styles

/**
 * Registry of the styles of one component, keyed by their string resource ids. Subclasses register
 * their styles in init; a style added under a key that is already registered replaces the earlier
 * one, so an app's container can redefine a style of the container it extends.
 */
abstract class CLMStyleContainer<T : CLMBaseStyle> {
    private val styles = HashMap<Int, T>()

    fun addStyle(style: T) {
        styles[style.key] = style
    }

    /**
     * Throws NoSuchElementException when no style is registered under the key.
     */
    fun fromKey(key: Int): T = styles[key] ?: throw NoSuchElementException("No style registered for key $key")
}
