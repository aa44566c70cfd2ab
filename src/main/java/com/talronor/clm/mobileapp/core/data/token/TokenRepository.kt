/*
 * Keeps the access token usable by coordinating callers and a refresh loop through one shared
 * three-state tracker: VALID, INVALID and VALIDATION_IN_PROGRESS. requestUpdate moves VALID to
 * INVALID. The next getToken subscriber to see INVALID escalates it to VALIDATION_IN_PROGRESS,
 * which updateToken's subscription answers by calling the refresh endpoint, saving the new
 * authentication data and setting VALID again. Every getToken caller waits for VALID before
 * reading stored credentials, so requests made during a refresh resume with the new token.
 * updateToken must be subscribed for any refresh to start, while guest callers bypass the tracker
 * entirely.
 */
package com.talronor.clm.mobileapp.core.data.token

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.AuthenticationData
import com.talronor.clm.mobileapp.core.data.model.LocalPreferences
import com.talronor.clm.mobileapp.core.data.model.Program
import com.talronor.clm.mobileapp.core.data.model.ProgramConfiguration
import com.talronor.clm.mobileapp.core.data.model.TokenModel
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.data.model.realm.AuthenticationDataImpl
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.util.ClmLogger

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.net.UnknownHostException

open class TokenRepository(
    private val localRepository: Architecture.LocalRepository,
    private val remoteRepository: TokenRestRepository,
    private val userRepository: UserContract.UserRepository,
    private val programConfiguration: ProgramConfiguration,
    private val headerInterceptor: Architecture.HeaderInterceptor
) : Architecture.TokenRepository {

    /**
     * Starts VALID so getToken returns at once until something invalidates it; BehaviorSubject
     * replays the current state to each new subscriber, so a late caller still sees an INVALID or
     * VALID that was already set.
     */
    val tokenStateTracker = BehaviorSubject.createDefault(Architecture.TokenRepository.TokenState.VALID)
    override fun isLoggedIn(): Boolean
        = userRepository.getUser()?.loggedIn ?: false


    init {
        // Registers the storage implementation for AuthenticationData before any get, save or
        // getObservable on that type.
        localRepository.registerType(AuthenticationData::class.java, AuthenticationDataImpl::class.java)
    }

    override fun requestUpdate() {
        // The lock makes check-and-set atomic with the other transitions, so repeated requests
        // during a refresh leave VALIDATION_IN_PROGRESS untouched instead of restarting at
        // INVALID.
        synchronized(tokenStateTracker) {
            if (tokenStateTracker.value == Architecture.TokenRepository.TokenState.VALID) {
                tokenStateTracker.onNext(Architecture.TokenRepository.TokenState.INVALID)
            }
        }
    }

    override fun updateToken(): Observable<Boolean> {
        return tokenStateTracker.observeOn(AndroidSchedulers.mainThread())
            .filter { tokenState -> tokenState == Architecture.TokenRepository.TokenState.VALIDATION_IN_PROGRESS }
            // Require immediate token update is requested
            .flatMap {
                // Each VALIDATION_IN_PROGRESS emission starts one refresh, and errors become
                // values inside flatMap so the outer stream keeps listening. It emits true on
                // success, and on failure true only when an UnknownHostException is in the cause
                // chain. Only a successful refresh moves the tracker back to VALID.
                refreshToken().toObservable<Boolean>().map { true }
                    .onErrorReturn { throwable -> isUnknownHost(throwable) }
            }
    }

    private fun isUnknownHost(throwable: Throwable): Boolean {
        if (throwable is UnknownHostException) {
            return true
        }
        // Walks the cause chain: a RuntimeException wrapping an IOException that wraps an
        // UnknownHostException yields true after three calls.
        return throwable.cause?.let { isUnknownHost(it) } ?: false
    }

    override fun getTokenOrGuest(): Single<TokenModel> {
        val programId: String? = localRepository.getByCode(
            LocalPreferences::class.java,
            Program.SELECTED_PROGRAM)?.value.let {
            // A stored literal "null" string counts as no selected program.
            if (it == "null") null else it
        }

        // The guest model carries only the program ID and no credentials.
        return if(!isLoggedIn()){
            (Single
                .just(TokenModel(programId = programId)))
        } else {
            getToken()
        }
    }

    override fun getToken(isForceRefreshToken: Boolean): Single<TokenModel> {
        var programId: String? = localRepository.getByCode(
            LocalPreferences::class.java,
            Program.SELECTED_PROGRAM)?.value.let {
            if (it == "null") null else it
        }

        // When a program is selected, use the program ID of the stored login details
        if (programId != null) {
            // If the stored login details have no program ID, this becomes null and the model is
            // built without a program.
            programId = localRepository.get(UserLoginDetails::class.java)?.programId?.toString()
        }
        if (isForceRefreshToken) {
            // A forced refresh skips INVALID and goes straight to validation, so the emission
            // below is not VALID and the caller waits for the refresh; a refresh already running
            // is joined, as a second one would send the same refresh token again.
            synchronized(tokenStateTracker) {
                if (tokenStateTracker.value != Architecture.TokenRepository.TokenState.VALIDATION_IN_PROGRESS)
                    tokenStateTracker.onNext(Architecture.TokenRepository.TokenState.VALIDATION_IN_PROGRESS)
            }
        }
        return tokenStateTracker.filter { tokenState ->
            synchronized(tokenStateTracker) {
                // The first subscriber to observe INVALID claims the refresh by emitting
                // VALIDATION_IN_PROGRESS; that nested emission reaches this same filter, which
                // rejects it, and the chain waits for VALID. take(1) then ends after the first
                // VALID, so credentials are read once per call.
                if (tokenState == Architecture.TokenRepository.TokenState.INVALID) {
                    tokenStateTracker.onNext(Architecture.TokenRepository.TokenState.VALIDATION_IN_PROGRESS)
                }
            }
            tokenState == Architecture.TokenRepository.TokenState.VALID
        }.take(1).singleElement().toSingle()
            .observeOn(AndroidSchedulers.mainThread()).flatMap {
                // !! throws when no authentication data is stored, which fails this Single.
                Single.fromCallable { localRepository.get(AuthenticationData::class.java)!! }
                    .map { authData ->
                        programId?.let { program ->
                            return@map TokenModel(
                                "${formatRequestAuthToken(authData)}",
                                "$program",
                                "${authData.refresh_token}"
                            )
                        }
                        // Without a program, the program ID is left to TokenModel's default.
                        return@map TokenModel(
                            "${formatRequestAuthToken(authData)}",
                            refreshToken = "${authData.refresh_token}"
                        )
                    }
            }
    }


    override fun getTokenForImage(): Single<TokenModel?> {
        return Single
            .defer { Single.just(localRepository.get(AuthenticationData::class.java)!!) }
            .onErrorReturn { AuthenticationDataImpl() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .map { authData: AuthenticationData ->
                if (authData.access_token.isBlank() && authData.token_type.isBlank() && authData.refresh_token.isBlank()) {
                    null
                } else {
                    TokenModel(
                        "${formatRequestAuthToken(authData)}",
                    )
                }
            }
    }

    override fun setTokenTracker(tokenState: Architecture.TokenRepository.TokenState) {
        // Sets the state with no lock or transition check; setting INVALID here triggers the same
        // escalation in the next getToken.
        tokenStateTracker.onNext(tokenState)
    }

    private fun refreshToken(): Completable {
        val programId: String? = localRepository.getByCode(
            LocalPreferences::class.java,
            Program.SELECTED_PROGRAM)?.value.let {
            if (it == "null") null else it
        }
            // Uses the refresh token of the first non-null stored authentication data; the network
            // call runs on io, and the later steps run on the main thread.
            return createTokenModelObservable().flatMap { authData ->
                remoteRepository.refreshToken(
                    refreshToken = authData.refresh_token, programCode = programConfiguration.programCode
                ).subscribeOn(Schedulers.io())
            }.observeOn(AndroidSchedulers.mainThread()).doOnError {
                // Logs the failure and passes the error on to updateToken's onErrorReturn.
                ClmLogger.log("Refresh token error ${it.localizedMessage}")
                throw (it)
            }
                .flatMap {
                    // Saving is callback based: this Single succeeds only when the save callback
                    // fires, so VALID is set after the new credentials are stored, and waiting
                    // getToken callers read the fresh token.
                    Single.create<Boolean> { emitter ->
                        localRepository.save(
                            it
                        ) { emitter.onSuccess(true) }
                    }
                }
                .flatMapCompletable {
                    tokenStateTracker.onNext(Architecture.TokenRepository.TokenState.VALID)
                    Completable.complete()
                }

    }

    /**
     * Waits for the first non-null value from the local observable; if the stream ends without
     * one, singleOrError fails.
     */
    protected fun createTokenModelObservable(): Single<AuthenticationData> {
        return localRepository.getObservable(AuthenticationData::class.java)
            .filter { it.value != null }
            .map { it.value!! }
            .take(1).singleOrError()
    }

    /**
     * For token type "Bearer" and access token "abc" this gives "Bearer abc"; an empty type gives
     * just "abc".
     */
    protected fun formatRequestAuthToken(authData: AuthenticationData) =
        if (authData.token_type.isNotEmpty()) "${authData.token_type} ${authData.access_token}" else authData.access_token

    override fun revokeToken(channel: String): Completable {
        // Goes through getToken, so a revoke issued during a refresh waits for VALID and sends the
        // newest refresh token.
        return getToken().observeOn(Schedulers.io()).flatMapCompletable { tokenModel ->
            remoteRepository.revokeToken(
                refreshToken = tokenModel.refreshToken, programCode = programConfiguration.programCode,
                sessionChannel = channel
            )
        }
    }
}
