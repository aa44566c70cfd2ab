/*
 * Declares the HTTP endpoints for enrollment as a Retrofit interface. Each POST sends a request
 * body and reports only success or failure as a Completable. The validation-fields GET emits a
 * single list through a Single.
 */
package com.talronor.clm.mobile.enterprise.omv.enroll.data

import com.talronor.clm.mobile.enterprise.omv.enroll.data.model.OmvEnrollDataContract
import com.talronor.clm.mobile.enterprise.omv.enroll.data.model.realm.OmvVerificationData
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface OmvEnrollRemoteRepository {
    @POST("enrollment")
    fun enroll(@Body data: OmvEnrollDataContract.Request.OmvEnrollData): Completable

    @GET("enrollment-validation")
    fun getEnrollmentValidationsFields(): Single<List<OmvVerificationData>>

    @POST("enrollment/email-verification")
    fun verifyEmail(@Body data: OmvEnrollDataContract.Request.OmvEnrollVerifyEmailData): Completable

    @POST("enrollment/identifier-verification")
    fun verifyIdentifier(@Body data: OmvEnrollDataContract.Request.OmvEnrollVerifyIdentifierData): Completable

    /**
     * Takes the same body type as verifyIdentifier but posts it to a separate path, and
     * OmvEnrollRepository reaches it through verifyPromoterIdentifier.
     */
    @POST("enrollment/mgm-identifier-verification")
    fun verifyMgmIdentifier(@Body data: OmvEnrollDataContract.Request.OmvEnrollVerifyIdentifierData): Completable
}
