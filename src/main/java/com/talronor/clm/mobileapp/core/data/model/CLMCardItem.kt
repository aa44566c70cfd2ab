/*
 * Holds the values a card item is shown with, as one immutable data class. Every property has a
 * default, so callers can set only the named ones they need.
 */
package com.talronor.clm.mobileapp.core.data.model

import android.text.Spannable
import java.util.Date

/**
 * Nullable flags such as isInWishlist and isSmallVersion have three states, unlike the non-null
 * flags that default to false.
 */
data class CLMCardItem(
	val cardType: String? = null,
	val rating: Float? = null,
	val partnerId: String? = null,
	val itemName: String = "",
	val itemImageId: String? = null,
	val isActive: Boolean = false,
	val statusName: String? = null,
	val statusIconRes: Int = 0,
	val activeEndDate: Date? = null,
	val isInWishlist: Boolean? = null,
	val isAuction: Boolean = false,
	val auctionType: String? = null,
	val itemNameMaxLine: Int? = null,
	val auctionTimeLeft: Date? = null,
	val isSmallVersion: Boolean? = null,
	val price: Spannable? = null,
	val isSpecialForYou: Boolean = false,
    val specialForYou: String? = null,
	val isCoupon: Boolean = false,
	val offerDetails: OfferDetails? = null,
	val isBigImage: Boolean = false,
)
