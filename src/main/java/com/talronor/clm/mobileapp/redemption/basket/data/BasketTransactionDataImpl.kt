/*
 * Immutable value holding one basket transaction's money, points, bonus points, issued coupons,
 * balance and ids; every field defaults to zero or empty, so a no-argument instance is valid.
 */
package com.talronor.clm.mobileapp.redemption.basket.data

/**
 * pointTypes, bonusPoints and bonusPointTypes are var, so they can be replaced after construction.
 */
data class BasketTransactionDataImpl(
        override val moneyAmount: Double = 0.0,
        override val moneyDiscount: Double = 0.0,
        override val points: Long = 0,
        override var pointTypes: List<BasketPointBalance> = listOf(),
        override var bonusPoints: Long = 0,
        override var bonusPointTypes: List<BasketPointBalance> = listOf(),
        override val issuedCoupons: List<Coupon> = listOf(),
        override val balance: Long = 0,
        override val transactionId: Long = 0,
        override val orderId: Long = 0) : BasketTransactionData
