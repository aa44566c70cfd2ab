/*
 * Runs social sign-in, enrollment, profile fetch and account linking by wrapping callback-based
 * social delegates in RxJava types, then exchanges the social result for a B2C session through the
 * repository. Most flows first log the delegate out and back in, then pass the social token to the
 * repository; login and enrollment end in the shared B2C step, which wipes stored data, saves the
 * new token and user, and marks the token valid. Enrollment turns an "INCOMPLETE_SOCIAL_DATA" HTTP
 * error into a result carrying the registration form, which finalizeB2cEnroll later submits.
 */
package com.talronor.clm.mobileapp.social.domain

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.AuthenticationData
import com.talronor.clm.mobileapp.core.data.model.RealmDataConfiguration
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.presentation.SocialResultContract
import com.talronor.clm.mobileapp.social.SocialContract
import com.talronor.clm.mobileapp.social.data.SocialEnrollError
import com.squareup.moshi.Moshi

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import org.json.JSONObject

import retrofit2.HttpException

/**
 * Scheduling and application state go only to the UseCase base; the other dependencies are kept
 * for the flows below.
 */
open class SocialUseCase(
    private val delegatesManager: SocialContract.SocialDelegatesManager,
    private val socialRepository: SocialContract.SocialRepository,
    private val errorHandler: Architecture.ErrorHandler,
    schedulerApplier: Architecture.SchedulerApplier,
    applicationState: ApplicationContract.ApplicationState,
    private val realmDataConfig: RealmDataConfiguration,
    private val tokenRepository: Architecture.TokenRepository
) : UseCase(schedulerApplier, applicationState), SocialContract.SocialUseCase {

    // The delegate is looked up when the login runs: the walkthrough takes every domain's login
    // when it is built, also those whose delegate the program doesn't register.
    override fun login(socialDomain: String, programId: Long?): Maybe<Any> =
        Maybe.defer { performSocialCleanLogin(delegatesManager.getDelegate(socialDomain)) }
            .flatMap {
                // A user who cancels the social login leaves the Maybe empty, so this step is
                // skipped and login completes without a value; otherwise the token is cast to Any
                // to fit the return type.
                performB2cLogin(it, programId)
                    .toMaybe()
                    .cast(Any::class.java)
            }
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The social enroll call runs on io and must finish before the B2C login starts; a successful
     * chain yields SocialEnrollSuccess, and the incomplete-data case only arrives through
     * handleEnrollError.
     */
    override fun enroll(socialDomain: String): Maybe<SocialResultContract.SocialEnrollResult> =
        performSocialCleanLogin(delegatesManager.getDelegate(socialDomain))
            .flatMap { socialLoginResult ->
                socialRepository.enroll(socialLoginResult.token, socialLoginResult.socialChannel)
                    .subscribeOn(Schedulers.io())
                    .andThen(performB2cLogin(socialLoginResult, null))
                    .map<SocialResultContract.SocialEnrollResult> { SocialResultContract.SocialEnrollResult.SocialEnrollSuccess }
                    .map {
                        // This when has no else, so any new SocialEnrollResult subtype needs its
                        // own branch here.
                        when (it) {
                            is SocialResultContract.SocialEnrollResult.SocialEnrollIncompleteData -> {
                                SocialResultContract.SocialEnrollResult.SocialEnrollIncompleteData(it.registrationFormJson)
                            }
                            is SocialResultContract.SocialEnrollResult.SocialEnrollSuccess -> {
                                SocialResultContract.SocialEnrollResult.SocialEnrollSuccess
                            }
                        }
                    }
                    .onErrorResumeNext { throwable -> handleEnrollError(throwable) }
                    .compose(errorHandler.handleSingleError())
                    .toMaybe()
            }
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The form JSON is parsed when this method is called, not on subscribe, so a parse failure
     * throws here before any request is made; the login's token is then dropped by toCompletable.
     */
    override fun finalizeB2cEnroll(registrationFormJson: String): Completable =
            socialRepository.enroll(registrationFormJson)
                    .subscribeOn(Schedulers.io())
                    .andThen(performB2cLogin(extractSocialDataFromRegistrationForm(registrationFormJson), null))
                    .observeOn(AndroidSchedulers.mainThread())
                    .toCompletable()


    /**
     * The token argument is not read; the profile comes from the delegate, and a cancel leaves the
     * Maybe empty, which toSingle turns into a NoSuchElementException.
     */
    override fun fetchProfile(socialDomain: String, token: String): Single<SocialContract.SocialProfile> =
            performSocialProfileFetch(delegatesManager.getDelegate(socialDomain))
                .observeOn(AndroidSchedulers.mainThread())

    override fun connectWithSocial(socialDomain: String): Maybe<Any> {
        // Besides the token, the delegate's tokenKey and clientIdParameterCode are sent; a
        // cancelled social login completes empty without calling the repository.
        return performSocialCleanLogin(delegatesManager.getDelegate(socialDomain)).flatMap { socialLoginResult ->
            socialRepository.connectWithSocial(socialLoginResult.token, socialDomain, socialLoginResult.tokenKey, socialLoginResult.clientIdParameterCode).toMaybe<Any>()
        }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Only the repository is called; the social delegate is not logged out here.
     */
    override fun disconnectFromSocial(socialDomain: String): Completable =
        socialRepository.disconnectFromSocial(socialDomain)
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Because observeOn comes before flatMap, the storage steps below run on the main thread, and
     * errors from the repository login pass through the error handler first.
     */
    open fun performB2cLogin(socialLoginResult: SocialContract.SocialLoginResult, programId: Long?): Single<AuthenticationData> =
            socialRepository.login(socialLoginResult, programId)
                .compose(errorHandler.handleSingleError())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { (token, user) ->
                    socialRepository.removeAllDataExcept(*realmDataConfig.notRemovableClasses)
                    // The wipe runs before the save, so the new token is not among the data
                    // removed.
                    socialRepository.save(token)
                    Single.create<AuthenticationData> { emitter ->
                        user.loggedIn = true
                        // The Single succeeds with the token only when the save callback runs.
                        socialRepository.save(user) {
                            emitter.onSuccess(token)
                        }
                        // The token state is set right after the save is started, without waiting
                        // for its callback.
                        tokenRepository.setTokenTracker(Architecture.TokenRepository.TokenState.VALID)
                    }
                }

    /**
     * Logout completes on success and on cancel, so login always follows unless logout reports an
     * error.
     */
    protected fun performSocialCleanLogin(delegate: SocialContract.SocialDelegate): Maybe<SocialContract.SocialLoginResult> {
        return performSocialLogOut(delegate)
            .andThen(performSocialLogin(delegate))
    }

    protected fun performSocialLogin(delegate: SocialContract.SocialDelegate): Maybe<SocialContract.SocialLoginResult> {
        return Maybe.create<SocialContract.SocialLoginResult> { emitter ->
            delegate.login(buildSocialCallbackFromMaybeEmitter(emitter))
        }
    }

    protected fun performSocialLogOut(delegate: SocialContract.SocialDelegate): Completable {
        return Completable.create { emitter ->
            delegate.logOut(buildSocialCallbackFromCompletableEmitter(emitter))
        }
    }

    protected fun performSocialProfileFetch(delegate: SocialContract.SocialDelegate): Single<SocialContract.SocialProfile> {
        return Maybe.create<SocialContract.SocialProfile> { emitter ->
            delegate.fetchProfile(buildSocialCallbackFromMaybeEmitter(emitter))
        }
        .toSingle()
    }

    protected fun <T> buildSocialCallbackFromMaybeEmitter(maybeEmitter: MaybeEmitter<T>) =
            object : SocialContract.SocialCallback<T> {
                override fun onSuccess(response: T) {
                    maybeEmitter.onSuccess(response)
                }

                // A cancel becomes an empty completion, which the callers treat as "nothing to do"
                // rather than as an error.
                override fun onCancel() {
                    maybeEmitter.onComplete()
                }

                override fun onError(exception: Throwable) {
                    maybeEmitter.onError(exception)
                }
            }

    protected fun buildSocialCallbackFromCompletableEmitter(completableEmitter: CompletableEmitter): SocialContract.SocialCallback<Unit> =
            object : SocialContract.SocialCallback<Unit> {
                override fun onSuccess(response: Unit) {
                    completableEmitter.onComplete()
                }

                override fun onCancel() {
                    completableEmitter.onComplete()
                }

                override fun onError(exception: Throwable) {
                    completableEmitter.onError(exception)
                }
            }

    protected fun handleEnrollError(error: Throwable): Single<SocialResultContract.SocialEnrollResult> {
        val moshi = Moshi.Builder().build()
        val adapter = moshi.adapter(SocialEnrollError::class.java)

        try {
            // The HTTP error body is parsed as SocialEnrollError. A non-HTTP error, or an
            // IOException while reading it, re-emits the original error.
            val errorValue = (error as? HttpException ?: return Single.error(error)).response()!!.errorBody()!!.string()
            val enrollError = adapter.fromJson(errorValue)!!
            // Example: a body whose error is "INCOMPLETE_SOCIAL_DATA" yields
            // SocialEnrollIncompleteData with the form serialized by JSONObject; any other code
            // re-emits the original HttpException.
            if (enrollError.error == "INCOMPLETE_SOCIAL_DATA") {
                return Single.just<SocialResultContract.SocialEnrollResult>(SocialResultContract.SocialEnrollResult.SocialEnrollIncompleteData(JSONObject(enrollError.errorSocialRegistrationForm).toString()))
            } else {
                return Single.error(error)
            }
        } catch (exception: IOException) {
            return Single.error(error)
        }
    }

    /**
     * The registration form must carry the SocialLoginResult fields; a JSON null makes the !!
     * throw.
     */
    private fun extractSocialDataFromRegistrationForm(registrationFormJson: String) =
            Moshi.Builder().build().adapter(SocialContract.SocialLoginResult::class.java).fromJson(registrationFormJson)!!

}
