/*
 * Handles the login flow and account operations by forwarding account requests to the REST
 * interface, getting tokens from the token repository and pairing each token result with a
 * UserLoginDetailsImpl describing the user. Only getPrograms and getUserSingle set their own
 * schedulers; every other stream comes back without them, so the caller decides where the network
 * work runs. Local repository members are provided through Kotlin delegation to localRepository,
 * so this class adds no local storage logic of its own.
 */
package com.talronor.clm.mobile.enterprise.omv.login.data

import android.webkit.WebResourceRequest
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract
import com.talronor.clm.mobile.enterprise.omv.login.data.model.OmvLoginDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.AuthenticationData
import com.talronor.clm.mobileapp.core.data.model.ProgramConfiguration
import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.data.model.hostedUrl
import com.talronor.clm.mobileapp.core.data.model.realm.UserLoginDetailsImpl
import com.talronor.clm.mobileapp.core.data.token.TokenRestRepository
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.login.data.Program
import com.talronor.clm.mobileapp.login.data.ResetPasswordData
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request

class OmvLoginRepository(
    private val localRepository: Architecture.LocalRepository,
    protected val remoteRepository: OmvRestLoginRepository,
    private val tokenRepository: TokenRestRepository,
    private val userRepository: UserContract.UserRepository,
    private val programConfiguration: ProgramConfiguration,
    private val okHttpClient: OkHttpClient,
    private val restConfiguration: RestConfiguration
) : OmvLoginContract.OmvLoginRepository, Architecture.LocalRepository by localRepository {

    /**
     * The request runs on the IO pool and results arrive on the main thread, so subscribers can
     * update the UI directly.
     */
    override fun getPrograms(): Single<List<Program>> {
        return remoteRepository
            .getPrograms()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun resetPassword(resetPasswordData: ResetPasswordData): Completable {
        return remoteRepository
            .resetPassword(resetPasswordData)
    }

    /**
     * Both subscription and delivery are on the main thread, so the user lookup itself runs there,
     * not on a background pool.
     */
    override fun getUserSingle(): Single<ClmOptional<UserLoginDetails>> {
        return userRepository.getUserSingle()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The program sent to the server is programConfiguration.programCode, not programId; programId
     * and the encrypted password are only stored in the returned details.
     */
    override fun login(
        login: String,
        password: String,
        programId: Long?,
        encryptedPassword: String,
        captchaToken: String?,
        imei: String?
    ): Single<Pair<AuthenticationData, UserLoginDetails>> {
        val userLoginDetails = UserLoginDetailsImpl(
            login = login,
            programId = programId,
            encryptedPassword = encryptedPassword
        )
        // On success the token result is paired with the details built above; an authorize error
        // passes through unchanged and no pair is emitted.
        return tokenRepository
            .authorize(
                userLoginDetails.login,
                password,
                programCode = programConfiguration.programCode,
                captchaToken = captchaToken,
                imei = imei
            )
            .map { Pair(first = it, second = userLoginDetails) }
    }

    override fun activateAccount(activationAccountData: OmvLoginDataContract.Request.OmvActivationAccountData): Completable {
        return remoteRepository.activateAccount(activationAccountData)
    }

    override fun terminateAccount(terminationAccountData: OmvLoginDataContract.Request.OmvTerminationAccountData): Completable {
        return remoteRepository.terminateAccount(terminationAccountData)
    }

    override fun resendVerification(resendVerificationData: OmvLoginDataContract.Request.OmvResendVerificationData): Completable {
        return remoteRepository.resendVerification(resendVerificationData)
    }

    override fun changePassword(changePasswordData: OmvLoginDataContract.Request.OmvChangePasswordData): Completable {
        return remoteRepository.changePassword(changePasswordData)
    }

    /**
     * Here programId becomes the program argument as text, for example 42 becomes "42" and null
     * stays null; the details carry no encrypted password.
     */
    override fun login(
        login: String,
        password: String,
        programId: Long?
    ): Single<Pair<AuthenticationData, UserLoginDetails>> {
        val userLoginDetails = getUserLoginDetails(login, programId)
        return tokenRepository
            .authorize(
                login,
                password,
                programId?.toString()
            )
            .map { Pair(first = it, second = userLoginDetails) }
    }

    private fun getUserLoginDetails(login: String, programId: Long?) =
        UserLoginDetailsImpl(
            login = login,
            programId = programId
        )

    /**
     * fromCallable emits Unit so that the blocking HTTP call inside map runs only on subscription,
     * on whatever scheduler the caller supplies.
     */
    override fun getLoginPage(): Single<String> = Single.fromCallable {}
        .map {
            // The address is hostedUrl applied to the configured REST url, with "b2c/login-page"
            // appended.
            val request = Request.Builder().method("GET", null)
                .url(hostedUrl(this.restConfiguration.url) + "b2c/login-page")
                .build()
            // use closes the response after the body is read in full as text.
            okHttpClient.newCall(request).execute().use { it.body()?.charStream()?.readText() }
        }

    override fun loginAt(request: WebResourceRequest): Single<Pair<AuthenticationData, UserLoginDetails>> {
        // The authorization code comes from the "code" query parameter of the intercepted WebView
        // request and is null when that parameter is absent.
        val code = request.url.getQueryParameter("code")
        // The details are created empty, without login or program, because this flow gets neither
        // from the user.
        val userLoginDetails = UserLoginDetailsImpl()
        return remoteRepository.authorizeAT(code)
            .map { Pair(first = it, second = userLoginDetails) }
    }

}
