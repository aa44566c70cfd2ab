/*
 * Realm-stored reward holding an optional image list; Realm model classes must be open.
 */
package com.talronor.clm.mobile.auction.data

import com.talronor.clm.mobile.auction.data.model.AuctionImage
import io.realm.RealmList
import io.realm.RealmObject

open class AuctionReward(var images: RealmList<AuctionImage>? = null) :
    RealmObject()
