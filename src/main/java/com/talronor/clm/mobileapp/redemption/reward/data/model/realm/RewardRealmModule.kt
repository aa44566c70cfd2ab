/*
 * Declares a Realm schema module that covers every model class in this library.
 */
package com.talronor.clm.mobileapp.redemption.reward.data.model.realm

import io.realm.annotations.RealmModule

@RealmModule(library = true, allClasses = true)
class RewardRealmModule
