/*
 * Lets JSON and storage code work with the auction interfaces while Realm holds the concrete
 * classes. Moshi reads JSON into AuctionImpl and hands it out as Auction through the adapter pair,
 * and writing goes the other way.
 */
package com.talronor.clm.mobile.auction.data.model

import com.talronor.clm.mobile.auction.data.model.realm.AuctionImageImpl
import com.talronor.clm.mobile.auction.data.model.realm.AuctionImpl
import com.talronor.clm.mobile.auction.data.model.realm.AuctionRewardImpl
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Maps the auction interfaces to their Realm classes, for JSON and the local repository.
 */
class AuctionHandler : ModelHandler<Auction> {
    override fun getClassMappings(): Map<Class<*>, Class<*>> = mapOf(
        Auction::class.java to AuctionImpl::class.java,
        AuctionReward::class.java to AuctionRewardImpl::class.java,
        AuctionImage::class.java to AuctionImageImpl::class.java
    )

    override fun instantiate(): Auction = AuctionImpl()

    /**
     * Needs no conversion, since AuctionImpl already implements Auction.
     */
    @FromJson
    fun toInterface(modelImpl: AuctionImpl): Auction = modelImpl

    /**
     * The cast throws ClassCastException for any Auction whose class is not AuctionImpl.
     */
    @ToJson
    fun toImplementation(modelIf: Auction): AuctionImpl = modelIf as AuctionImpl
}
