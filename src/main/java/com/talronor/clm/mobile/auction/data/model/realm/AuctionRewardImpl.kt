/*
 * A Realm-stored reward record that Moshi fills from JSON. Its images are kept in a RealmList
 * field and exposed through AuctionReward as a plain list.
 */
package com.talronor.clm.mobile.auction.data.model.realm

import com.talronor.clm.mobile.auction.data.model.AuctionImage
import com.talronor.clm.mobile.auction.data.model.AuctionReward
import com.squareup.moshi.Json

import io.realm.RealmList
import io.realm.RealmObject

open class AuctionRewardImpl(
    override var code: String = "",
    override var description: String = "",
    @Json(name = "images")
    private var _images: RealmList<AuctionImageImpl> = RealmList(),
    override var name: String = "",
    override var type: String = "",
    override var rewardRankingValue: Double = 0.0
) : RealmObject(), AuctionReward {

    override var images: List<AuctionImage>
        get() = _images
        set(value) {
            // Any element that is not an AuctionImageImpl fails require with
            // IllegalArgumentException before the unchecked cast. Accepted items are copied into a
            // new RealmList.
            require(value.all { it is AuctionImageImpl })
            val realmList = RealmList<AuctionImageImpl>()
            realmList.addAll(value as Collection<AuctionImageImpl>)
            _images = realmList
        }
}
