/*
 * Bundles an offer's display and activation state, with an optional callback that receives a
 * string to activate it.
 */
package com.talronor.clm.mobileapp.core.data.model

data class OfferDetails(
    val activateButtonText: String = "",
    val interactive: Boolean,
    val isAccept: Boolean,
    val isActive: Boolean?,
    val activate: ((String) -> Unit)? = null,
    val primaryKey: String,
    val timeOffer: TimeOffer = TimeOffer.None,
    val priceForSpecialOffer: Double? = null
)
