package com.talronor.clm.mobileapp.core.util.components.styles

/**
 * Base of every component style. The key is the string resource id the style is registered and
 * looked up under in a CLMStyleContainer.
 */
open class CLMBaseStyle(val key: Int)
