/*
 * Mutable LotteryCoupon; the empty default gives it a no-argument constructor.
 */
package com.talronor.clm.mobileapp.redemption.lottery.data.model.realm

import com.talronor.clm.mobileapp.redemption.lottery.data.model.LotteryCoupon

open class LotteryCouponImpl(override var couponCode: String = ""): LotteryCoupon
