/*
 * Implements social login, enrollment and account linking by delegating the network calls to
 * SocialRemoteRepository. Through Kotlin delegation, every LocalRepository member is forwarded to
 * the injected localRepository. Login pairs the server's authentication result with login details
 * that carry the program id. Connect and disconnect first fetch the stored auth token from
 * tokenRepository, then move to the IO scheduler before making the authorized request.
 */
package com.talronor.clm.mobileapp.social.data

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.AuthenticationData
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.data.model.realm.UserLoginDetailsImpl
import com.talronor.clm.mobileapp.social.SocialContract

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import kotlin.Pair

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

open class SocialRepository(
    private val tokenRepository: Architecture.TokenRepository,
    private val remoteRepository: SocialRemoteRepository,
    private val localRepository: Architecture.LocalRepository
) : SocialContract.SocialRepository, Architecture.LocalRepository by localRepository {

    override fun login(
        socialLoginResult: SocialContract.SocialLoginResult,
        programId: Long?
    ): Single<Pair<AuthenticationData, UserLoginDetails>> {

        // Created once before the request, so this same instance is paired with the authentication
        // result, and programId may be null.
        val userLoginDetails = UserLoginDetailsImpl(programId = programId)

        return remoteRepository.login(socialLoginResult.token, socialLoginResult.socialChannel)
            .map { it to userLoginDetails }
    }

    override fun enroll(socialToken: String, socialDomain: String): Completable {
        return remoteRepository.enroll(SocialEnrollmentData(socialToken, socialDomain))
    }

    override fun enroll(registrationFormJson: String): Completable {

        // The JSONObject constructor throws on invalid JSON right when enroll is called, not
        // inside the returned Completable, so callers get the exception synchronously.
        val registrationForm = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JSONObject(registrationFormJson).toString()
        )

        return remoteRepository.enroll(registrationForm)
    }

    override fun connectWithSocial(
        socialToken: String,
        socialDomain: String,
        socialKey: String?,
        clientIdParameterCode: String?
    ): Completable {

        val data = SocialConnectionData(socialToken, socialDomain)

        // observeOn moves the downstream request onto the IO scheduler, so the network call does
        // not run on the thread that emitted the token.
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMapCompletable { remoteRepository.connectWithSocial( it.token, data ) }
    }

    override fun disconnectFromSocial(socialDomain: String): Completable {
        // Disconnect sends no social token, only the channel name.
        val data = SocialConnectionData(null, socialDomain)

        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMapCompletable { remoteRepository.disconnectFromSocial( it.token, data ) }
    }
}
