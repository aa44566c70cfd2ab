/*
 * Declares a Realm library module that covers all Realm model classes compiled with it.
 */
package com.talronor.clm.mobileapp.redemption.data.model.realm

import io.realm.annotations.RealmModule

@RealmModule(allClasses = true, library = true)
class RedemptionRealmModule
