package com.talronor.clm.mobileapp.core.data.model

/**
 * url is the address that coupon images are loaded from.
 */
data class CouponConfiguration(
    val url: String
)
