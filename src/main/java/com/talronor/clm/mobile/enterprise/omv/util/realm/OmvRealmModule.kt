/*
 * Declares a Realm library module that includes all model classes in the library.
 */
package com.talronor.clm.mobile.enterprise.omv.util.realm

import io.realm.annotations.RealmModule

@RealmModule(allClasses = true, library = true)
class OmvRealmModule
