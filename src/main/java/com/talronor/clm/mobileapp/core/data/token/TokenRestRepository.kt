/*
 * Declares the token endpoints as Retrofit form-encoded POSTs. Password login and social login
 * return new authentication data, refresh exchanges a refresh token for new data, and revoke
 * reports only completion. Most optional parameters default to null, which Retrofit leaves out of
 * the form body, so callers send only the fields they set.
 */
package com.talronor.clm.mobileapp.core.data.token

import com.talronor.clm.mobileapp.core.data.Channel
import com.talronor.clm.mobileapp.core.data.model.realm.AuthenticationDataImpl

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TokenRestRepository {

    /**
     * Unless overridden, login posts channel "O" and client code "ANDROID"; an empty username and
     * password are still sent as empty fields.
     */
    @FormUrlEncoded
    @POST("login")
    fun authorize(
        @Field("username") username: String = "",
        @Field("password") password: String = "",
        @Field("program_id") programId: String? = null,
        @Field("program_code") programCode: String? = null,
        @Field("token") socialToken: String? = null,
        @Field("tokenTypeCode") socialType: String? = null,
        @Field("channel") channel: String? = "O",
        @Field("clientCode") clientCode: String? = "ANDROID",
        @Field("captchaToken") captchaToken: String? = null,
        @Field("clientImei") imei: String? = null
    ): Single<AuthenticationDataImpl>

    @FormUrlEncoded
    @POST("b2c/login-with-social")
    fun authorizeSocial(
        @Field("program_id") programId: String? = null,
        @Field("program_code") programCode: String? = null,
        @Field("token") socialToken: String? = null,
        @Field("channel") channel: String? = "O",
        @Field("sso_channel") ssoChannel: String? = null
    ): Single<AuthenticationDataImpl>

    /**
     * The channel defaults to Channel.MOBILE; TokenRepository passes only the refresh token and
     * program code.
     */
    @FormUrlEncoded
    @POST("refresh-token")
    fun refreshToken(
        @Field("refresh_token") refreshToken: String,
        @Field("program_id") programId: String? = null,
        @Field("program_code") programCode: String? = null,
        @Field("channel") channel: String? = Channel.MOBILE
    ): Single<AuthenticationDataImpl>

    /**
     * As a Completable, only success or failure matters and the response body is not parsed.
     */
    @FormUrlEncoded
    @POST("revoke_token")
    fun revokeToken(
        @Field("refresh_token") refreshToken: String,
        @Field("program_code") programCode: String? = null,
        @Field("channel") sessionChannel: String? = null
    ): Completable
}
