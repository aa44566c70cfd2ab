/*
 * Retrofit interface for the contact API. sendCase posts the request body with the caller's
 * Authorization header and completes without a result. getMobileContent fetches one entry by name.
 */
package com.talronor.clm.mobileapp.communication.data

import com.talronor.clm.mobileapp.communication.data.model.ContactDataContract
import com.talronor.clm.mobileapp.communication.data.model.MobileContent
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Contact API: sends a support case and reads a named mobile content entry.
 */
interface ContactRetrofitRepository {
    @POST("me/cases")
    fun sendCase(
        @Header("Authorization") authorization: String,
        @Body sendCaseRequest: ContactDataContract.Request.SendCaseRequest
    ): Completable

    /**
     * Retrofit URL-encodes the name into the path.
     */
    @GET("mobile-contents/{name}")
    fun getMobileContent(@Path("name") name: String): Single<MobileContent>
}
