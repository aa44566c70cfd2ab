/*
 * Defines the data shapes for coupons: a read-only interface for coupon fields, two response data
 * classes, and a request body that lists coupon numbers. Every property of both response classes
 * has a default, so a missing field becomes an empty string, zero or false. The two response
 * classes differ in the type of id. Only CouponAtResponse carries the small image, value type name
 * and additional description fields.
 */
package com.talronor.clm.mobile.enterprise.omv.coupon.data.model

interface OmvCouponDataContract {

    /**
     * Four members are var rather than val, so they can be changed after the object is built;
     * these are type, hasExpiryDate, expiryDateLong and usageDateLong.
     */
    interface OmvCoupon {
        val name: String
        val title: String
        val marketingText: String
        val description: String
        val expiryDate: String
        val id: String
        val couponNumber: String
        /**
         * identifierNo and value are nullable here, but both response classes default them to
         * zero. A zero from a response therefore cannot be told apart from an absent value.
         */
        val identifierNo: Long?
        var type: String
        var hasExpiryDate: Boolean
        val value: Float?
        val valueType: String
        val status: String
        val visualUrl: String
        val usageScope: String
        val fileImageId: String
        val usageDate: String
        val usageStartDate: String
        val qrCode: String
        var expiryDateLong: Long
        var usageDateLong: Long
        val additionalDescription: String
        val additionalDescriptionTitle: String
        val smallImageUrl: String?
        val valueTypeName: String?

    }

    /**
     * Every field has a default, so CouponResponse() builds with no arguments. Its id is then 0L,
     * and qrCode can be reassigned.
     */
    data class CouponResponse(
        val id: Long = 0L,
        val couponNumber: String = "",
        val identifierNo: Long = 0L,
        val expiryDate: String = "",
        var expiryDateLong: Long = 0L,
        var hasExpiryDate: Boolean = false,
        var type: String = "",
        val status: String = "",
        val visualUrl: String = "",
        val valueType: String = "",
        val value: Float = 0f,
        val usageScope: String = "",
        val fileImageId: String = "",
        val title: String = "",
        val name: String = "",
        val marketingText: String = "",
        val description: String = "",
        val usageDate: String = "",
        val usageStartDate: String = "",
        var usageDateLong: Long = 0L,
        var qrCode: String = "",
    )

    /**
     * The id here is a String that defaults to empty, rather than a Long.
     */
    data class CouponAtResponse(
        val id: String = "",
        val couponNumber: String = "",
        val identifierNo: Long = 0L,
        val expiryDate: String = "",
        var expiryDateLong: Long = 0L,
        var hasExpiryDate: Boolean = false,
        var type: String = "",
        val status: String = "",
        val visualUrl: String = "",
        val valueType: String = "",
        val value: Float = 0f,
        val usageScope: String = "",
        val fileImageId: String = "",
        val title: String = "",
        val name: String = "",
        val marketingText: String = "",
        val description: String = "",
        val usageDate: String = "",
        val usageStartDate: String = "",
        var usageDateLong: Long = 0L,
        val smallImageUrl: String = "",
        val valueTypeName: String = "",
        val additionalDescriptionTitle: String = "",
        val additionalDescription: String = "",
    )

    /**
     * Only couponNumbers is required. partner and comment default to null.
     */
    data class SendCode(
        val couponNumbers: List<String>,
        val partner: String? = null,
        val comment: String? = null,
    )
}
