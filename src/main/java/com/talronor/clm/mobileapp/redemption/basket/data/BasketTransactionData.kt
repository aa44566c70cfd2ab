package com.talronor.clm.mobileapp.redemption.basket.data

/**
 * The result of an order (or of its simulation): amounts, points and what the order issued.
 */
interface BasketTransactionData {
    val moneyAmount: Double
    val moneyDiscount: Double
    val points: Long
    var pointTypes: List<BasketPointBalance>
    var bonusPoints: Long
    var bonusPointTypes: List<BasketPointBalance>
    val issuedCoupons: List<Coupon>
    val balance: Long
    val transactionId: Long
    val orderId: Long
}
