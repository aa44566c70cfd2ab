/*
 * Declares the offer endpoints for Retrofit, whose relative paths resolve against the client's
 * base URL and whose calls return RxJava types. Each me/ call takes its Authorization header value
 * from the caller verbatim, and the product lookup sends none.
 */
package com.talronor.clm.mobileapp.offer.data

import com.talronor.clm.mobileapp.offer.data.model.AcceptOfferRequest
import com.talronor.clm.mobileapp.offer.data.model.Offer
import com.talronor.clm.mobileapp.offer.data.model.OfferProduct
import com.talronor.clm.mobileapp.offer.data.model.PersonalOffer

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RestOfferRepository {

    @GET("me/my-offers")
    fun getOffers(@Header("Authorization") authorization: String): Single<List<Offer>>

    @GET("me/offers/{offerId}/personal-offers")
    fun getPersonalOffers(@Header("Authorization") authorization: String, @Path("offerId") offerId: String): Single<List<PersonalOffer>>

    @POST("me/accepted-offers")
    fun acceptOffer(@Header("Authorization") authorization: String, @Body request: AcceptOfferRequest): Completable

    /**
     * Same path as acceptOffer but with GET. It lists the offers already accepted, which
     * OfferRepository uses to mark the fetched offers.
     */
    @GET("me/accepted-offers")
    fun getAcceptedOffers(@Header("Authorization") authorization: String): Single<List<Offer>>

    @GET("products-with-details")
    fun getProducts(@Query("codes") codes: String): Single<List<OfferProduct>>
}
