/*
 * Retrofit interface for the offer endpoints, with paths resolved against the client's base URL.
 * Apart from getPublicOffers, each call sends the caller's string unchanged as the Authorization
 * header. OmvOfferRepository calls these methods and fills in derived fields on the returned
 * OmvOffer objects.
 */
package com.talronor.clm.mobile.enterprise.omv.offers.data

import com.talronor.clm.mobile.enterprise.omv.offers.data.model.OmvOfferDataContract
import com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvOffer
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface OmvRestOfferRepository {

    @GET("offers")
    fun getPublicOffers(): Single<List<OmvOffer>>

    @GET("me/offers")
    fun getOffers(@Header("Authorization") authorization: String): Single<List<OmvOffer>>

    /**
     * The code argument is substituted into the {code} path segment.
     */
    @GET("me/offers/{code}")
    fun getOffer(@Header("Authorization") authorization: String, @Path("code") withCode: String): Single<OmvOffer>

    @POST("me/accepted-offers")
    fun acceptOffer(@Header("Authorization") authorization: String, @Body request: OmvOfferDataContract.Request.AcceptOfferRequest): Completable

    @GET("me/accepted-offers")
    fun getAcceptedOffers(@Header("Authorization") authorization: String): Single<List<OmvOffer>>
}
