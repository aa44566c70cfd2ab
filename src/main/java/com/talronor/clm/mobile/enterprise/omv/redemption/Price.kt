/*
 * Holds a price as text, plus an optional currency symbol and default-currency flag.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

data class Price (
        val value: String,
        val currencySymbol: String = "",
        val isDefaultCurrency: Boolean = false
)
