/*
 * Realm library module that groups all Realm model classes compiled here.
 */
package com.talronor.clm.mobileapp.communication.data

import io.realm.annotations.RealmModule

@RealmModule(allClasses = true, library = true)
class CommunicationRealmModule
