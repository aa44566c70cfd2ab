/*
 * Retrofit endpoint that returns the account's coupons as a Single, sending the caller-supplied
 * value as the Authorization header.
 */
package com.talronor.clm.mobileapp.offer.data

import com.talronor.clm.mobileapp.offer.data.model.Coupon

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Header

interface RestRedemptionRepository {

    @GET("me/account/coupons")
    fun getCoupons(@Header("Authorization") authorization: String): Single<List<Coupon>>


}
