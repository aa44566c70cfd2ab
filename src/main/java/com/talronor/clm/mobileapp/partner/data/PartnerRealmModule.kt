/*
 * Declares a Realm library module covering every Realm class in this library.
 */
package com.talronor.clm.mobileapp.partner.data

import io.realm.annotations.RealmModule

@RealmModule(allClasses = true, library = true)
class PartnerRealmModule
