/*
 * Declares the payments REST endpoints as a Retrofit interface, whose implementation
 * PaymentDependency creates from the bound Retrofit. Reads return RxJava Singles of the parsed
 * models, and writes whose body is not needed return Completables. Only createPayment returns the
 * raw Response, so that its headers can be read. Paths are relative to the Retrofit base URL, and
 * {id} is filled from the id argument.
 */
package com.talronor.clm.mobileapp.payments.data

import com.talronor.clm.mobileapp.payments.PaymentContract
import com.talronor.clm.mobileapp.payments.data.model.Merchant
import com.talronor.clm.mobileapp.payments.data.model.Payment
import com.talronor.clm.mobileapp.payments.data.model.PaymentMethod
import com.talronor.clm.mobileapp.payments.data.model.realm.ChargeResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Each call takes the whole Authorization header value; PaymentRepository passes token.token.
 */
interface RestPaymentRepository {

    /**
     * As with every Single and Completable here, a non-2xx status reaches the subscriber as an
     * error rather than as a value.
     */
    @GET("me/payment-methods")
    fun getPaymentMethods(@Header("Authorization") authorization: String): Single<List<PaymentMethod>>

    /**
     * Any response body is discarded, and the id of the new method is not returned to the caller.
     */
    @POST("me/payment-methods")
    fun createPaymentMethod(@Header("Authorization") authorization: String,
                            @Body sendPaymentMethod: PaymentContract.SendPaymentMethod): Completable

    /**
     * Sends the DefaultCard body for the one card named by id and leaves the other cards to the
     * server.
     */
    @PATCH("me/payment-methods/{id}")
    fun editPaymentMethod(@Header("Authorization") authorization: String, @Path("id") id: String,
                          @Body defaultCard: PaymentContract.DefaultCard): Completable

    @DELETE("me/payment-methods/{id}")
    fun deletePaymentMethod(@Header("Authorization") authorization: String, @Path("id") id: String): Completable

    /**
     * Unlike the other paths, this one is outside me/, yet the Authorization header is still sent.
     */
    @GET("merchants")
    fun getMerchants(@Header("Authorization") authorization: String): Single<List<Merchant>>

    /**
     * A null externalId lists all of the customer's payments.
     */
    @GET("me/payments")
    fun getPayments(@Header("Authorization") authorization: String,
                    @Query("externalId") externalId: String?): Single<List<Payment>>

    /**
     * Returns one payment by its id, which is a different value from the externalId used to filter
     * getPayments.
     */
    @GET("me/payments/{id}")
    fun getPayment(@Header("Authorization") authorization: String, @Path("id") id: String): Single<Payment>

    /**
     * The new payment's address comes back in the Location header.
     */
    @POST("me/payments")
    fun createPayment(@Header("Authorization") authorization: String,
                      @Body createPayment: PaymentContract.CreatePayment): Single<Response<Void>>

    /**
     * Completes on success with no body, and the local copy is not touched here.
     */
    @DELETE("me/payments/{id}")
    fun deletePayment(@Header("Authorization") authorization: String, @Path("id") id: String): Completable

    /**
     * Charges the payment named by id with the ChargePayment body and parses the reply into
     * ChargeResponse.
     */
    @POST("me/payments/{id}/charge")
    fun chargePayment(@Header("Authorization") authorization: String, @Path("id") id: String,
                      @Body chargePayment: PaymentContract.ChargePayment): Single<ChargeResponse>
}
