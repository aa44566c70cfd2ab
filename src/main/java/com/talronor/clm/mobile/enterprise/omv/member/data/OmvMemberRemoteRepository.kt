/*
 * Declares Retrofit endpoints for the signed-in member's own resource under "me": fetching and
 * editing details, terminating, avatar upload and removal, accepting terms, changing the password
 * and requesting identifiers. Each call sends the token as the Authorization header value exactly
 * as given. The details fetch emits the parsed customer, and every other call only completes.
 */
package com.talronor.clm.mobile.enterprise.omv.member.data

import com.talronor.clm.mobile.enterprise.omv.member.data.model.OmvMemberDataContract
import com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetails
import com.talronor.clm.mobileapp.member.data.model.ChangePassword
import com.talronor.clm.mobileapp.member.data.model.FirebaseToken
import com.talronor.clm.mobileapp.member.data.model.RequestIdentifier
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part

interface OmvMemberRemoteRepository {
    @GET("me")
    fun getCustomerDetails(@Header("Authorization") token: String): Single<OmvCustomerDetails>

    @PATCH("me")
    fun editCustomer(@Header("Authorization") token: String, @Body customer: OmvMemberDataContract.Request.OmvSendCustomer): Completable

    /**
     * This overload sends the same PATCH with a FirebaseToken body, and Kotlin chooses between the
     * two overloads by the argument's type.
     */
    @PATCH("me")
    fun editCustomer(@Header("Authorization") token: String, @Body customer: FirebaseToken): Completable

    /**
     * Callers may omit the body, in which case a new Any() is passed so the PUT still carries a
     * body.
     */
    @PUT("me/terminate")
    fun removeCustomer(@Header("Authorization") token: String, @Body any: Any = Any()): Completable

    @DELETE("me/avatar")
    fun removeAvatar(@Header("Authorization") token: String): Completable

    /**
     * The caller builds the MultipartBody.Part, including its part name and content.
     */
    @Multipart
    @POST("me/avatar")
    fun sendAvatar(@Header("Authorization") token: String, @Part body: MultipartBody.Part): Completable

    @POST("me/accept-terms-and-conditions")
    fun setTermsAccepted(@Header("Authorization") token: String, @Body body: Any = Any()): Completable

    @POST("me/password-change")
    fun changePassword(@Header("Authorization") token: String, @Body body: ChangePassword): Completable

    @POST("me/identifier-requests")
    fun requestIdentifier(@Header("Authorization") token: String, @Body identifier: RequestIdentifier): Completable
}
