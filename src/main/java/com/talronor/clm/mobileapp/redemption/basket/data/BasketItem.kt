package com.talronor.clm.mobileapp.redemption.basket.data

import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward

/**
 * One basket line, kept locally: its id is the price plan code of the reward put in the basket.
 */
interface BasketItem {
    var id: String
    var reward: Reward?
    var quantity: Int
}
