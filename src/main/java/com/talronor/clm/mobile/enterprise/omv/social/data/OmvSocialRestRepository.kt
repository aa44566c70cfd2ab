/*
 * Retrofit endpoint declarations for OMV social login and enrolment; each POST maps to a
 * Completable, so callers see only success or failure. preEnroll and enroll share the
 * social-enrollment path and differ only in the body type.
 */
package com.talronor.clm.mobile.enterprise.omv.social.data

import com.talronor.clm.mobile.enterprise.omv.enroll.data.model.OmvEnrollDataContract

import io.reactivex.Completable

import retrofit2.http.Body
import retrofit2.http.POST

interface OmvSocialRestRepository {

    @POST("login-with-social")
    fun login(): Completable

    @POST("social-enrollment")
    fun preEnroll(@Body data: OmvEnrollDataContract.Request.OmvEnrollSocialData): Completable

    @POST("social-enrollment")
    fun enroll(@Body data: OmvEnrollDataContract.Request.OmvEnrollData): Completable
}
