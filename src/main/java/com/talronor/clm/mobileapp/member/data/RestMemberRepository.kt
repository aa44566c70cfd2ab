/*
 * Declares Retrofit endpoints for the signed-in member: reading and patching the profile,
 * uploading and downloading the avatar, changing or resetting the password, and requesting an
 * identifier. Each call takes the Authorization header value exactly as the caller passes it, so
 * the caller must build the full value. Reads return Single and writes return Completable, and
 * with the RxJava adapter no request is sent until subscription.
 */
package com.talronor.clm.mobileapp.member.data

import com.talronor.clm.mobileapp.member.data.model.ChangePassword
import com.talronor.clm.mobileapp.member.data.model.ChangeResetPassword
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.talronor.clm.mobileapp.member.data.model.FirebaseToken
import com.talronor.clm.mobileapp.member.data.model.RequestIdentifier
import com.talronor.clm.mobileapp.member.data.model.SendCustomer

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part

interface RestMemberRepository {

    @GET("me")
    fun getCustomerDetails(@Header("Authorization") value: String): Single<CustomerDetails>

    /**
     * The caller builds the file part, including its form name and content type.
     */
    @Multipart
    @POST("me/avatar")
    fun sendAvatar(
        @Header("Authorization") authorization: String,
        @Part file: MultipartBody.Part
    ): Completable

    /**
     * Returns the raw body, so decoding the image bytes is left to the caller.
     */
    @GET("me/avatar")
    fun getAvatar(@Header("Authorization") value: String): Single<ResponseBody>

    @POST("me/password-change")
    fun changePassword(
        @Header("Authorization") value: String,
        @Body changePassword: ChangePassword
    ): Completable

    /**
     * This path has no me prefix, unlike the password change above.
     */
    @POST("password-change")
    fun changeResetPassword(
        @Header("Authorization") value: String,
        @Body changeResetPassword: ChangeResetPassword
    ): Completable

    @POST("me/identifier-requests")
    fun requestIdentifier(
        @Header("Authorization") authorization: String,
        @Body requestIdentifier: RequestIdentifier
    ): Completable

    @PATCH("me")
    fun editCustomer(
        @Header("Authorization") authorization: String,
        @Body sendCustomer: SendCustomer
    ): Completable

    /**
     * Same PATCH me endpoint, overloaded by body type so the Firebase token is sent as its own
     * patch.
     */
    @PATCH("me")
    fun editCustomer(
        @Header("Authorization") authorization: String,
        @Body sendFirebaseToken: FirebaseToken
    ): Completable
}
