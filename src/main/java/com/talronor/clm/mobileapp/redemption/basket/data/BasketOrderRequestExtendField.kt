package com.talronor.clm.mobileapp.redemption.basket.data

/**
 * What an order carries besides its rewards: the promo codes and the comment entered in the basket.
 */
interface BasketOrderRequestExtendField {
    var coupons: List<String>
    var comment: String?
}
