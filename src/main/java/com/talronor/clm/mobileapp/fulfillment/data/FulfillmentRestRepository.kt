/*
 * Declares the fulfillment calls on the loyalty API as Retrofit methods, each emitting one answer
 * through an RxJava Single: the customer's identifiers, whether one card is already in Google
 * Wallet, and the request that links a card and returns a JWT.
 */
package com.talronor.clm.mobileapp.fulfillment.data

import com.talronor.clm.mobileapp.fulfillment.data.model.CardInWallet
import com.talronor.clm.mobileapp.fulfillment.data.model.Identifier
import com.talronor.clm.mobileapp.fulfillment.data.model.JWTResponse
import com.talronor.clm.mobileapp.fulfillment.data.model.WalletRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Each call takes the whole Authorization header value; FulFillmentRepository passes token.token.
 */
interface FulfillmentRestRepository {

    /**
     * A single GET returns every identifier of the customer the token belongs to, delivered as one
     * list.
     */
    @GET("me/identifiers")
    fun getIdentifiers(@Header("Authorization") authorization: String): Single<List<Identifier>>

    /**
     * The caller chooses the Accept header per call; the identifier number goes into the path as a
     * Long, while Identifier holds it as a String.
     */
    @GET("me/identifiers/{identifierNo}/google-wallet")
    fun isCardInWallet(@Header("Accept") accept: String, @Header("Authorization") authorization: String,
                       @Path("identifierNo") identifierNo: Long): Single<CardInWallet>

    /**
     * The answer carries the signed JWT that Google Pay's save link takes.
     */
    @POST("me/google-wallet")
    fun linkCardWithGooglePay(@Header("Authorization") authorization: String,
                              @Body walletRequest: WalletRequest): Single<JWTResponse>
}
