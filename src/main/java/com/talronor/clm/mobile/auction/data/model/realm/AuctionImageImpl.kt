/*
 * Defaulting imageId lets Kotlin emit the no-argument constructor that Realm needs to build this
 * open RealmObject.
 */
package com.talronor.clm.mobile.auction.data.model.realm

import com.talronor.clm.mobile.auction.data.model.AuctionImage
import io.realm.RealmObject

open class AuctionImageImpl(override var imageId: String = "") : RealmObject(), AuctionImage
