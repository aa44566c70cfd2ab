/*
 * Converts each emitted list of auctions into a list of reward renderables of the same length and
 * order, so auction data can be shown through the reward list UI. Each element is wrapped by a
 * private adapter whose getters read the auction on every access.
 */
package com.talronor.clm.mobile.enterprise.mapping

import com.talronor.clm.mobile.auction.data.model.Auction
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import io.reactivex.ObservableTransformer
import java.util.Date

fun auctionTransformer() =
        ObservableTransformer<List<Auction>, List<RewardContract.Renderable>> { observableAuction ->
            observableAuction.map { auctionDomainDataList ->
                auctionDomainDataList.map {
                    mapAuction(it)
                }
            }
        }

private fun mapAuction(auction: Auction): RewardContract.Renderable {
    return object : RewardContract.Renderable {
        override val doShowAsAuction = true

        override val price: Number
            get() = auction.currentMaxBid


        override val endDate: Date?
            get() = auction.endDate
        override val title: String
            get() = auction.name
        override val id: Int
            get() = auction.id.toInt()
        override val imageId: String?
            get() = auction.reward?.images?.getOrNull(0)?.imageId

        override val type: String = "Auction"
    }

}
