/*
 * Bridges the login screen to the REST login API and the token endpoint. getPrograms and
 * resetPassword pass straight through to the REST repository; only getPrograms picks threads,
 * running on the io scheduler and delivering on the main thread. Both login overloads first build
 * unsaved user details, call authorize on the token repository, and pair the returned
 * authentication data with those details. Nothing is saved here, so the caller must save the pair.
 */
package com.talronor.clm.mobileapp.login.data

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.AuthenticationData
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.data.model.realm.AuthenticationDataImpl
import com.talronor.clm.mobileapp.core.data.model.realm.UserLoginDetailsImpl
import com.talronor.clm.mobileapp.core.data.repository.BaseRepository
import com.talronor.clm.mobileapp.core.data.token.TokenRestRepository
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.login.LoginContract
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoginRepository(
        localRepository: Architecture.LocalRepository,
        private val remoteRepository: RestLoginRepository,
        private val tokenRepository: TokenRestRepository,
        private val userRepository: UserContract.UserRepository
) : BaseRepository(localRepository), LoginContract.LoginRepository {

    /**
     * Emits once: the request runs on the io scheduler and the list arrives on the main thread for
     * UI use.
     */
    override fun getPrograms(): Single<List<Program>> =
            remoteRepository.getPrograms()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

    /**
     * No schedulers are applied here, so the caller's subscription decides which thread runs the
     * request.
     */
    override fun resetPassword(resetPasswordData: ResetPasswordData): Completable =
            remoteRepository.resetPassword(resetPasswordData)

    override fun login(login: String, password: String, programId: Long?):
            Single<Pair<AuthenticationData, UserLoginDetails>> {

        // Details come from the arguments, not from the server reply; the caller later marks them
        // logged in and saves them.
        val userLoginDetails = getUserLoginDetails(login, programId)
        return tokenRepository.authorize(login, password, programId?.toString())
                .map { authenticationData ->
                    val authenticationDataImpl: AuthenticationDataImpl = authenticationData as AuthenticationDataImpl
                    return@map Pair(authenticationDataImpl, userLoginDetails)
                }
    }

    override fun login(login: String, password: String, programId: Long?, encryptedPassword: String,
                       captchaToken: String?, imei: String?): Single<Pair<AuthenticationData, UserLoginDetails>> {

        // The encrypted password travels in the returned details, so the caller's later save of
        // those details includes it.
        val userLoginDetails = getUserLoginDetails(login, programId).also { it.encryptedPassword = encryptedPassword }
        // Login and program id are read back from the built details, so the request matches what
        // is returned. A null programId is sent as null, not as text. The encrypted password is
        // only kept in the details, never sent.
        return tokenRepository.authorize(
                userLoginDetails.login,
                password,
                userLoginDetails.programId?.toString(),
                captchaToken = captchaToken,
                imei = imei)
                .map { authenticationData ->
                    val authenticationDataImpl: AuthenticationDataImpl = authenticationData as AuthenticationDataImpl
                    return@map Pair(authenticationDataImpl, userLoginDetails)
                }
    }

    /**
     * Returns a new, unsaved object on each call; a null programId leaves it with no program.
     */
    fun getUserLoginDetails(login: String, programId: Long?): UserLoginDetailsImpl {
        return  UserLoginDetailsImpl(
                    login = login,
                    programId = programId)
    }

    override fun getUserSingle(): Single<ClmOptional<UserLoginDetails>> = userRepository.getUserSingle()
}
