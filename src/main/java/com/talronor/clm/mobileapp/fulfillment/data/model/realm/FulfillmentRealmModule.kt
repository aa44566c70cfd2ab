package com.talronor.clm.mobileapp.fulfillment.data.model.realm

import io.realm.annotations.RealmModule

/**
 * Realm module covering all model classes of this library.
 */
@RealmModule(allClasses = true, library = true)
class FulfillmentRealmModule
