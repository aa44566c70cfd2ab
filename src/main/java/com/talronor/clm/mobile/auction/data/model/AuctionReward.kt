/*
 * Describes an auction's reward, with images as AuctionImage; AuctionHandler maps it to
 * AuctionRewardImpl.
 */
package com.talronor.clm.mobile.auction.data.model

interface AuctionReward {
    var code: String
    var description: String
    var images: List<AuctionImage>
    var name: String
    var type: String
    var rewardRankingValue: Double
}
