/*
 * Bundles a coupon id, optional number and type code, and requested size.
 */
package com.talronor.clm.mobileapp.core.presentation.image.glide

data class VisualUrlCouponWithParams(val id: String, val couponNumber: String? = null, val couponTypeCode: String? =
        null, val width: String, val height: String)
