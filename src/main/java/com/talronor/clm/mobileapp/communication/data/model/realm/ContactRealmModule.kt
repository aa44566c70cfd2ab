/*
 * Declares a Realm library module that covers every Realm class in this module.
 */
package com.talronor.clm.mobileapp.communication.data.model.realm

import io.realm.annotations.RealmModule

@RealmModule(library = true, allClasses = true)
class ContactRealmModule
