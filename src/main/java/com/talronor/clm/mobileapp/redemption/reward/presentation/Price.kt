/*
 * Holds price text, its currency symbol and a default-currency flag.
 */
package com.talronor.clm.mobileapp.redemption.reward.presentation

data class Price(
    val value: String,
    val currencySymbol: String = "",
    val isDefaultCurrency: Boolean = false
)
