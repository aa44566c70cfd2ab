/*
 * Declares a library Realm module that includes all of this library's model classes.
 */
package com.talronor.clm.mobile.auction.data

import io.realm.annotations.RealmModule

@RealmModule(
        library = true,
        allClasses = true
)
class AuctionRealmModule
