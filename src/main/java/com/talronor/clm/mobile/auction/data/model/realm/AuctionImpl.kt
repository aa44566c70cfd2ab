/*
 * Stores an auction in Realm while exposing it as Auction. Every constructor parameter has a
 * default, so Kotlin emits the no-argument constructor Realm needs. The reward lives in the
 * concrete _reward field, which Moshi fills from the JSON key reward, and the interface property
 * reads and writes through that field.
 */
package com.talronor.clm.mobile.auction.data.model.realm

import com.talronor.clm.mobile.auction.data.model.Auction
import com.talronor.clm.mobile.auction.data.model.AuctionReward
import com.squareup.moshi.Json
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * Fields as io.realm's AuctionImpl proxy interface lists them; the repository looks auctions up by code.
 */
open class AuctionImpl(
    override var id: Long = 0,
    override var order: Int = 0,
    override var name: String = "",
    override var description: String = "",
    @PrimaryKey override var code: String = "",
    override var startDate: Date? = null,
    override var endDate: Date? = null,
    override var changeTime: Double = 0.0,
    override var type: String = "",
    override var minimumNumberOfBidders: Int? = null,
    override var minimumSalePrice: Double = 0.0,
    override var status: String = "",
    override var statusName: String = "",
    @Json(name = "reward") var _reward: AuctionRewardImpl? = null,
    override var rewardCode: String = "",
    override var bidStep: Double = 0.0,
    override var currentMaxBid: Double = 0.0,
    override var openingPrice: Double = 0.0,
    override var numberOfBidders: Int = 0,
    override var extBiddersLimit: Boolean? = null,
    override var quantity: Long = 0,
    override var priceLimit: Double = 0.0
) : RealmObject(), Auction {

    override var reward: AuctionReward?
        get() = _reward
        set(value) {
            // A null value passes the nullable cast, but any non-null reward that is not an
            // AuctionRewardImpl throws ClassCastException.
            _reward = value as AuctionRewardImpl?
        }
}
