/*
 * Realm-persisted password policy. Its id defaults to SINGLETON_ID, so policies built with
 * defaults share one primary key and so one stored row.
 */
package com.talronor.clm.mobileapp.core.data.model.realm

import com.talronor.clm.mobileapp.core.util.SINGLETON_ID

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class PasswordPolicy(
        override var channel: String = "",
        @PrimaryKey
        override var id: Long = SINGLETON_ID,
        override var message: String = "",
        override var status: String = "",
        override var rule: String? = null
) : RealmObject(), com.talronor.clm.mobileapp.core.data.model.PasswordPolicy
