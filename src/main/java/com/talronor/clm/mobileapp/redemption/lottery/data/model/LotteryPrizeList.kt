package com.talronor.clm.mobileapp.redemption.lottery.data.model

/**
 * One prize of a lottery.
 */
interface LotteryPrizeList {
    var name: String
    var description: String
    var imageId: String
    var quantity: String
    var type: String
}
