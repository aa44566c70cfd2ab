/*
 * Declares the auction contract as mutable properties only; AuctionImpl implements each one, and
 * AuctionHandler maps this interface to that Realm class.
 */
package com.talronor.clm.mobile.auction.data.model

import java.util.Date

/**
 * An auction as the API sends it (me/available-auctions, me/auctions/{code}); stored by code.
 */
interface Auction {
    var id: Long
    var order: Int
    var name: String
    var description: String
    var code: String
    /**
     * startDate, endDate, minimumNumberOfBidders, extBiddersLimit and reward may be null, and
     * AuctionImpl defaults them to null.
     */
    var startDate: Date?
    var endDate: Date?
    var changeTime: Double
    var type: String
    var minimumNumberOfBidders: Int?
    var minimumSalePrice: Double
    var status: String
    var statusName: String
    var reward: AuctionReward?
    var rewardCode: String
    var bidStep: Double
    var currentMaxBid: Double
    var openingPrice: Double
    var numberOfBidders: Int
    var extBiddersLimit: Boolean?
    var quantity: Long
    var priceLimit: Double
}
