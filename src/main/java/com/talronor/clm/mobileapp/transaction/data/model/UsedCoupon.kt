/*
 * Read-only used coupon, identified solely by its number string.
 */
package com.talronor.clm.mobileapp.transaction.data.model

interface UsedCoupon {
    val couponNumber: String
}
