/*
 * Retrofit endpoint interface for customer identifiers, where each call sends the caller's
 * Authorization header value as given.
 */
package com.talronor.clm.mobile.enterprise.omv.card.data

import com.talronor.clm.mobile.enterprise.omv.card.data.model.OmvCustomerCardDataContract
import com.talronor.clm.mobile.enterprise.omv.card.data.model.realm.OmvCustomerCard

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface OmvCardRemoteRepository {
    /**
     * The response body is read straight into a list of Realm card objects.
     */
    @GET("me/identifiers")
    fun updateCustomerCards(@Header("Authorization") authorization: String): Single<List<OmvCustomerCard>>


    /**
     * Sends the link request as the body; the Completable carries no response data.
     */
    @POST("me/link-identifier")
    fun linkCard(
        @Header("Authorization") authorization: String,
        @Body data: OmvCustomerCardDataContract.Request.OmvLinkCard
    ): Completable

    /**
     * Sends the order request as the body, and again only completion or an error comes back.
     */
    @POST("me/order-identifier")
    fun orderIdentifier(
        @Header("Authorization") authorization: String,
        @Body obj: OmvCustomerCardDataContract.Request.OmvOrderCard
    ): Completable
}
