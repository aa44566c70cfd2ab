/*
 * Declares the Retrofit endpoints for lotteries. Guest calls identify the program through the
 * X-CLM-Program-Id header, while calls under me/ send the Authorization token. Paths resolve
 * against the base URL of the Retrofit instance that builds this interface.
 */
package com.talronor.clm.mobileapp.redemption.lottery.data

import com.talronor.clm.mobileapp.redemption.lottery.data.model.Lottery
import com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryCouponImpl
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface RestLotteryRepository {

    /**
     * Retrofit leaves out a header whose argument is null, so a null program sends no program
     * header.
     */
    @GET("lotteries")
    fun getLotteriesGuest(@Header("X-CLM-Program-Id") program: String?): Single<List<Lottery>>

    @GET("me/lotteries")
    fun getLotteries(@Header("Authorization") token: String?): Single<List<Lottery>>

    @GET("lotteries/{lotteryCode}")
    fun getLotteryDetails(@Path("lotteryCode") lotteryCode: String,
                          @Header("X-CLM-Program-Id") program: String?): Single<Lottery>

    @GET("me/lotteries/{lotteryCode}")
    fun getLotteryDetailsMe(@Header("Authorization") token: String?,
                            @Path("lotteryCode") lotteryCode: String): Single<Lottery>

    /**
     * Posts the coupon as the JSON-less request body object and completes on a successful response
     * without returning data.
     */
    @POST("me/lotteries/{lotteryCode}/register")
    fun registerLotteryForCoupon(@Header("Authorization") token: String?,
                                      @Path("lotteryCode") lotteryCode: String,
                                      @Body obj: LotteryCouponImpl): Completable
}
