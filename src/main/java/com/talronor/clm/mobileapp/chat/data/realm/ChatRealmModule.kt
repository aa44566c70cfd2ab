package com.talronor.clm.mobileapp.chat.data.realm

import io.realm.annotations.RealmModule

/**
 * Library Realm module that includes every Realm model class of this library.
 */
@RealmModule(library = true, allClasses = true)
class ChatRealmModule
