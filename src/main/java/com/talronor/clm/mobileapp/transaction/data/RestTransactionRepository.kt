/*
 * Declares a Retrofit service for transactions and orders under the me/ path. Each call sends the
 * given token as the Authorization header and returns an RxJava Single that emits the decoded
 * response once or fails.
 */
package com.talronor.clm.mobileapp.transaction.data

import com.talronor.clm.mobileapp.transaction.data.model.Order
import com.talronor.clm.mobileapp.transaction.data.model.Transaction

import io.reactivex.Single

import java.util.Date

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface RestTransactionRepository {

    /**
     * Retrofit leaves a null query parameter out of the URL, so the default null sends the request
     * without fromDate.
     */
    @GET("me/transactions")
    fun getTransactions(@Header("Authorization") token: String,
                        @Query("fromDate") fromDate: Date? = null) : Single<List<Transaction>>

    @GET("me/transactions/{id}")
    fun getTransactionDetails(@Header("Authorization") dummyToken: String,
                              @Path("id") idTransaction: Long) : Single<Transaction>

    @GET("me/orders")
    fun getOrders(@Header("Authorization") token: String) : Single<List<Order>>

    @GET("me/orders/{id}")
    fun getOrderDetails(@Header("Authorization") dummyToken: String,
                        @Path("id") idTransaction: Long) : Single<Order>
}
