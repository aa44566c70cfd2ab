/*
 * Realm record storing an access token, token type and refresh token under a primary key that
 * defaults to SINGLETON_ID.
 */
package com.talronor.clm.mobileapp.core.data.model.realm

import com.talronor.clm.mobileapp.core.data.model.AuthenticationData
import com.talronor.clm.mobileapp.core.data.model.TokenModel
import com.talronor.clm.mobileapp.core.util.SINGLETON_ID

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class AuthenticationDataImpl(
    @PrimaryKey
    var id : Long = SINGLETON_ID,
    override var access_token : String = "",
    override var token_type : String = "",
    override var refresh_token : String = ""): RealmObject(), AuthenticationData {
    /**
     * Computed on each read by joining type and access token with a space, e.g. "Bearer" and "abc"
     * give "Bearer abc"; empty fields give " ".
     */
    override val tokenModel: TokenModel
        get() = TokenModel(
            token = "$token_type $access_token",
            refreshToken = refresh_token
        )
}
