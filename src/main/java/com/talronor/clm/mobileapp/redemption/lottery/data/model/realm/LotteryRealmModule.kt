/*
 * Declares a library Realm module covering every Realm class in this library.
 */
package com.talronor.clm.mobileapp.redemption.lottery.data.model.realm

import io.realm.annotations.RealmModule

@RealmModule(allClasses = true, library = true)
class LotteryRealmModule
