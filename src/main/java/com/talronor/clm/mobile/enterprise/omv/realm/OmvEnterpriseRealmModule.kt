/*
 * Declares a Realm library module that takes in all Realm classes of this library.
 */
package com.talronor.clm.mobile.enterprise.omv.realm

import io.realm.annotations.RealmModule

@RealmModule(
        allClasses = true,
        library = true
)
class OmvEnterpriseRealmModule
