/*
 * A Realm-persisted auction record keyed by id. The defaults provide the no-argument constructor
 * Realm needs, and open allows Realm's generated subclass.
 */
package com.talronor.clm.mobile.auction.data

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class AuctionData(

        var bidStep: Int = 1,
        @PrimaryKey var id: Long = 1L,
        var currentMaxBid: Long = 0L,
        var description: String? = null,
        var endDate: Date? = null,
        var name: String? = null,
        var openingPrice: Long = 0L,
        var reward: AuctionReward? = null,
        var code: String = ""

): RealmObject()
