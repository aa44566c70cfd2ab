/*
 * Realm library module that covers all Realm classes in this library.
 */
package com.talronor.clm.mobileapp.news.data.model.realm

import io.realm.annotations.RealmModule

@RealmModule(allClasses = true, library = true)
class NewsRealmModule
