/*
 * Defines the contract for a points display: style setters for its prefix, value and suffix
 * labels, and price rendering from either a Long or a String.
 */
package com.talronor.clm.mobile.enterprise.omv.util.views

interface OmvCustomView {
    interface OmvPointsView {
        fun setPrefixStyle(styleKey: Int)
        fun setPriceStyle(styleKey: Int)
        fun setSuffixStyle(styleKey: Int)
        fun setStyles(prefixAndSuffixStyleKey: Int, priceStyleKey: Int)

        fun renderPrice(value: Long, isPrefixEnabled: Boolean = true)
        fun renderPrice(value: String, isPrefixEnabled: Boolean = true)
    }
}
