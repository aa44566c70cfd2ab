/*
 * Holds one lottery coupon's code as a mutable property.
 */
package com.talronor.clm.mobileapp.redemption.lottery.data.model

interface LotteryCoupon {
    var couponCode: String
}
