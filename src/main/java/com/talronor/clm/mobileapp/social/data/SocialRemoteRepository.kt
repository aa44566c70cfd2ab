/*
 * Declares Retrofit endpoints for social login, social enrollment, and linking or unlinking a
 * social account to the signed-in user. Each call returns an RxJava Single or Completable that
 * makes the HTTP request only when subscribed.
 */
package com.talronor.clm.mobileapp.social.data

import com.talronor.clm.mobileapp.core.data.Channel
import com.talronor.clm.mobileapp.core.data.model.realm.AuthenticationDataImpl

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface SocialRemoteRepository {
    /**
     * Sends token, sso_channel and channel as form fields, and channel falls back to
     * Channel.MOBILE when the caller omits it.
     */
    @FormUrlEncoded
    @POST("login-with-social")
    fun login(
        @Field("token") token: String,
        @Field("sso_channel") socialChannel: String,
        @Field("channel") channel: String = Channel.MOBILE
    ): Single<AuthenticationDataImpl>

    @POST("social-enrollment")
    fun enroll(@Body socialEnrollmentData: SocialEnrollmentData): Completable

    /**
     * Posts to the same path as the overload above but takes a pre-built body, so any registration
     * form JSON can be sent as is.
     */
    @POST("social-enrollment")
    fun enroll(@Body registrationFormJson: RequestBody): Completable

    /**
     * The Authorization header value is sent exactly as passed.
     */
    @POST("me/social-connect")
    fun connectWithSocial(
        @Header("Authorization") token: String,
        @Body connectData: SocialConnectionData
    ): Completable

    @POST("me/social-disconnect")
    fun disconnectFromSocial(
        @Header("Authorization") token: String,
        @Body connectData: SocialConnectionData
    ): Completable
}
