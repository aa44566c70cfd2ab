/*
 * Defines the coupon contract: fixed identity, number, status and optional expiry, alongside a
 * reassignable description, type name, type image and wishlist flag. Most companion strings repeat
 * property names, and CouponImpl.toBundle uses several of them as bundle keys.
 */
package com.talronor.clm.mobileapp.offer.data.model

import java.util.Date

interface Coupon {

    //properties
    val status : String
    val id : Long
    val type : String
    val couponNumber : String
    val expiryDate : Date?
    var description : String
    var typeName : String?
    val identifierNo : String
    val visualUrl : String
    var typeImageId : String?
    var isInWishlist : Boolean

    companion object {
        val FIELD_ID_NAME = "id"
        val FIELD_STATUS_NAME = "status"
        val FIELD_TYPE_NAME = "typeName"
        val COUPON_STATUS_ISSUED = "I"
        val EXPIRY_DATE = "expiryDate"
        val COUPON_TYPES = "COUPON_TYPES"
        val FIELD_COUPON_NUMBER_NAME = "couponNumber"
    }
}
