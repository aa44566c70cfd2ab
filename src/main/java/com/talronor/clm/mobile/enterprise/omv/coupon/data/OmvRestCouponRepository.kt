/*
 * Declares the coupon HTTP endpoints as a Retrofit interface whose calls return RxJava types, so
 * no request is sent until the caller subscribes. Each method takes the Authorization header value
 * as given, with nothing added to it.
 */
package com.talronor.clm.mobile.enterprise.omv.coupon.data

import com.talronor.clm.mobile.enterprise.omv.coupon.data.model.OmvCouponDataContract
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OmvRestCouponRepository {

    /**
     * A null query argument leaves that parameter out of the URL. Wrapping the list in Response
     * means a non-2xx status arrives as a value the caller must check, not as an error.
     */
    @GET("me/coupons")
    fun getCoupons(
        @Header("Authorization") token: String,
        @Query("orderField") orderField: String? = null,
        @Query("firstResult") firstResult: Int? = null,
        @Query("status") status: String? = null
    ): Single<Response<List<OmvCouponDataContract.CouponResponse>>>

    /**
     * Completable ignores any response body. It completes on a 2xx status and signals an error
     * otherwise.
     */
    @POST("me/special-promotion")
    fun sendSpecialPromotionCode(
        @Header("Authorization") token: String,
        @Body data: OmvCouponDataContract.SendCode
    ): Completable

    /**
     * A non-2xx status arrives as an error on this Single, because the body is returned without a
     * Response wrapper.
     */
    @GET("me/coupons/{couponId}")
    fun getCouponDetails(
        @Header("Authorization") token: String,
        @Path("couponId") couponId: Long
    ): Single<OmvCouponDataContract.CouponResponse>

}
