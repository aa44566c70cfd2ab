/*
 * Order request body holding an optional delivery address, the rewards to redeem, an optional
 * comment and optional coupon strings.
 */
package com.talronor.clm.mobileapp.redemption.basket.data

open class OrderRequest(
        open val deliveryAddress: OrderAddressImpl?,
        open val rewards : List<OrderReward>,
        open val comment : String?,
        open val coupons : List<String>?
){
    companion object {
        /**
         * Matches the deliveryAddress property name, so that field can be referred to as a string.
         */
        val FIELD_DELIVERY_ADDRESS = "deliveryAddress"
    }
}
