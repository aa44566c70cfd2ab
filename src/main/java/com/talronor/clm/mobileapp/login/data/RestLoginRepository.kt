package com.talronor.clm.mobileapp.login.data

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Login's REST endpoints, relative to the Retrofit base URL.
 */
interface RestLoginRepository {

    @POST("password-reset")
    fun resetPassword(@Body resetPasswordData: ResetPasswordData): Completable

    @GET("programs")
    fun getPrograms(): Single<List<Program>>
}
