package com.talronor.clm.mobileapp.redemption.basket.data

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Orders the basket. With simulate set the server only prices the order and keeps nothing.
 */
interface BasketRestRepository {

    @POST("me/orders")
    fun order(
        @Header("Authorization") authorization: String,
        @Query("simulate") simulate: Boolean,
        @Body order: OrderRequest
    ): Single<BasketTransactionData>
}
