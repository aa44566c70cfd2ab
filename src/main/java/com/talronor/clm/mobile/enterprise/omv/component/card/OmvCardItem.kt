/*
 * Holds the content of one card, with nullable fields standing for absent data; the view hides the
 * matching part of the card for these, while non-null defaults mean empty title, inactive offer,
 * no auction.
 */
package com.talronor.clm.mobile.enterprise.omv.component.card

import android.text.Spannable

data class OmvCardItem(
    val cardType: String? = null,
    val rating: Float? = null,
    val partnerId: String? = null,
    val itemName: String = "",
    val itemImageId: String? = null,
    val isActive: Boolean = false,
    val statusName: String? = null,
    val activeEndDate: String? = null,
    val isInWishlist: Boolean? = null,
    val isAuction: Boolean = false,
    val auctionType: String? = null,
    val auctionTimeLeft: String? = null,
    val isSmallVersion: Boolean? = null,
    val price: Spannable? = null,
    val statusIconRes: Int = 0,
    val isSpecialForYou: Boolean = false
)
