/*
 * Names an auction image by its id; AuctionImageImpl stores it in Realm.
 */
package com.talronor.clm.mobile.auction.data.model

interface AuctionImage {
    var imageId: String
}
