/*
 * Realm-stored set of consent flags. Every value has a default, which gives Realm the no-argument
 * constructor it needs, and a fresh record means no consent.
 */
package com.talronor.clm.mobileapp.core.data.model.realm

import com.talronor.clm.mobileapp.core.data.model.Permissions

import io.realm.RealmObject

/**
 * Has no primary key, so Realm places no uniqueness limit on rows of this type.
 */
open class PermissionsImpl(
        override var adverts: Boolean = false,
        override var email: Boolean = false,
        override var facebook: Boolean = false,
        override var info: Boolean = false,
        override var post: Boolean = false,
        override var sms: Boolean = false,
        override var phone: Boolean = false,
        override var push: Boolean = false,
        override var segmentation: Boolean? = null

): RealmObject(), Permissions
