/*
 * Declares the Retrofit endpoints for account and program operations, with each path relative to
 * the client's base URL. POST bodies are serialized by the configured converter, and Completable
 * results only report success or an error. authorizeAT swaps an authorization code for
 * authentication data.
 */
package com.talronor.clm.mobile.enterprise.omv.login.data

import com.talronor.clm.mobile.enterprise.omv.login.data.model.OmvLoginDataContract
import com.talronor.clm.mobileapp.core.data.model.realm.AuthenticationDataImpl
import com.talronor.clm.mobileapp.login.data.Program
import com.talronor.clm.mobileapp.login.data.ResetPasswordData
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface OmvRestLoginRepository {

    @POST("password-reset")
    fun resetPassword(@Body resetPasswordData: ResetPasswordData): Completable

    @GET("programs")
    fun getPrograms(): Single<List<Program>>

    @POST("enrollment/customer-activation")
    fun activateAccount(@Body activationAccountData: OmvLoginDataContract.Request.OmvActivationAccountData): Completable

    @POST("customer-termination")
    fun terminateAccount(@Body terminationAccountData: OmvLoginDataContract.Request.OmvTerminationAccountData): Completable

    @POST("enrollment/resend-activation-email")
    fun resendVerification(@Body resendVerificationData: OmvLoginDataContract.Request.OmvResendVerificationData): Completable

    @POST("password-change")
    fun changePassword(@Body changePasswordData: OmvLoginDataContract.Request.OmvChangePasswordData): Completable

    @GET("at-token")
    fun authorizeAT(@Query("code") code: String?): Single<AuthenticationDataImpl>

}
