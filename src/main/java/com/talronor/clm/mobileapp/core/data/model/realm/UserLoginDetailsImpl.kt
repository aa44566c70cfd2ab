/*
 * Realm-persisted login state: login name, program, tokens, session flags and an encrypted
 * password. Its id defaults to SINGLETON_ID, so details built with defaults share one primary key
 * and one stored row.
 */
package com.talronor.clm.mobileapp.core.data.model.realm

import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.util.SINGLETON_ID

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class UserLoginDetailsImpl(
        @PrimaryKey
        var id: Long = SINGLETON_ID,
        override var login: String = "",
        override var programId: Long? = null,
        override var firebaseToken: String? = null,
        override var loggedIn: Boolean = false,
        override var loggedAsGuest: Boolean = false,
        override var encryptedPassword: String = "",
        override var socialToken: String? = "",
        override var socialDomain: String? = ""
) : RealmObject(), UserLoginDetails
