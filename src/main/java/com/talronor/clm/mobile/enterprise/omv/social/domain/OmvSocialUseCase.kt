/*
 * Drives OMV social sign-in and enrolment on top of the shared SocialUseCase. Sign-in and
 * pre-enrolment start from performSocialCleanLogin with the delegate chosen by channel, then call
 * the OMV repository. Sign-in stores the returned tokens and login details, and pre-enrolment
 * turns server rejections into SocialEnrollResult values. Requests are subscribed on the io
 * scheduler and observed on the Android main thread.
 */
package com.talronor.clm.mobile.enterprise.omv.social.domain

import com.talronor.clm.mobile.enterprise.omv.enroll.OmvEnrollContract
import com.talronor.clm.mobile.enterprise.omv.enroll.data.model.OmvEnrollDataContract
import com.talronor.clm.mobile.enterprise.omv.social.OmvSocialContract
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.AuthenticationData
import com.talronor.clm.mobileapp.core.data.model.RealmDataConfiguration
import com.talronor.clm.mobileapp.social.SocialContract
import com.talronor.clm.mobileapp.social.data.SocialEnrollError
import com.talronor.clm.mobileapp.social.domain.SocialUseCase
import com.squareup.moshi.Moshi

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import org.json.JSONObject

import retrofit2.HttpException

class OmvSocialUseCase(
    private val delegatesManager: SocialContract.SocialDelegatesManager,
    private val socialRepository: OmvSocialContract.OmvSocialRepository,
    private val errorHandler: Architecture.ErrorHandler,
    private val enrollmentUseCase: OmvEnrollContract.OmvEnrollUseCase,
    schedulerApplier: Architecture.SchedulerApplier,
    applicationState: ApplicationContract.ApplicationState,
    private val realmDataConfig: RealmDataConfiguration,
    private val tokenRepository: Architecture.TokenRepository
) : SocialUseCase(
    delegatesManager,
    socialRepository,
    errorHandler,
    schedulerApplier,
    applicationState,
    realmDataConfig,
    tokenRepository
), OmvSocialContract.OmvSocialUseCase {
    /**
     * Completes at once without calling the repository, so no login-with-social request is sent
     * from here.
     */
    override fun login(): Completable {
        return Completable.complete()
    }

    override fun socialPreEnroll(socialChannel: String): Observable<SocialContract.SocialEnrollResult> {
        // Pre-enrolment runs only if the clean login emits a result; if it completes empty,
        // nothing is sent. The Completable turned into an Observable emits no item on success, so
        // subscribers get a SocialEnrollResult only when onErrorReturn converts a failed request.
        return performSocialCleanLogin(delegatesManager.getDelegate(socialChannel))
            .flatMapObservable { socialLoginResult ->
                socialRepository
                    .socialPreEnroll(OmvEnrollDataContract.Request.OmvEnrollSocialData(
                        domain = socialChannel,
                        token = socialLoginResult.token
                    ))
                    .toObservable<SocialContract.SocialEnrollResult>()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn { handleEnrollErrorSingle(it) }
                    .compose(errorHandler.handleObservableError())
            }
    }

    override fun socialEnroll(data: OmvEnrollDataContract.Request.OmvEnrollData): Completable {
        // The request is subscribed on io and its result is delivered on the main thread; errors
        // pass through the shared Completable handler.
        return socialRepository
            .socialEnroll(data)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .compose(errorHandler.handleErrorOnCompletable())
    }

    /**
     * Parses the HttpException error body as SocialEnrollError. INCOMPLETE_SOCIAL_DATA yields the
     * registration form that still needs filling in. Any other code yields an error result, and so
     * do a non-HTTP error and an IOException while reading the body.
     */
    private fun handleEnrollErrorSingle(error: Throwable): SocialContract.SocialEnrollResult {
        // A fresh Moshi instance and adapter are built on every call.
        val socialErrorAdapter = Moshi.Builder().build().adapter(SocialEnrollError::class.java)

        return try {
            // The elvis return leaves the whole function for any non-HTTP error and wraps it as an
            // error result before any body is read.
            val errorObject =
                socialErrorAdapter
                    .fromJson((error as? HttpException ?: return SocialContract.SocialEnrollResult.SocialEnrollError(error)).response()!!.errorBody()!!.string())!!

            // Missing profile data: hand back the registration form the server expects to be completed
            if (errorObject.error == "INCOMPLETE_SOCIAL_DATA") {
                // The registration form is passed through JSONObject and back to text so Moshi can
                // parse it into SocialResponseData.
                val socialFormData = Moshi
                    .Builder()
                    .build()
                    .adapter(SocialContract.SocialResponseData::class.java)
                    .fromJson(JSONObject(errorObject.errorSocialRegistrationForm).toString())!!

                SocialContract.SocialEnrollResult.SocialEnrollIncompleteData(socialFormData)
            } else {
                SocialContract.SocialEnrollResult.SocialEnrollError(errorObject)
            }
        } catch (exception: IOException) {
            SocialContract.SocialEnrollResult.SocialEnrollError(exception)
        }
    }

    /**
     * Runs the clean social login for the domain's delegate and then, if that yields a result, the
     * B2C login. AuthenticationData is cast to Any, so callers learn only that sign-in finished.
     * An empty clean login gives an empty Maybe.
     */
    override fun login(socialDomain: String, programId: Long?): Maybe<Any> {
        return performSocialCleanLogin(delegatesManager.getDelegate(socialDomain))
            .flatMap { performB2cLogin(it, programId).toMaybe().cast(Any::class.java) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun performB2cLogin(
        socialLoginResult: SocialContract.SocialLoginResult,
        programId: Long?
    ): Single<AuthenticationData> {
        // doOnSuccess runs before the switch to the main thread. It clears stored data except the
        // configured non-removable classes, then saves the new authentication data and login
        // details. The final map drops the login details.
        return socialRepository.login(socialLoginResult, programId)
            .compose(errorHandler.handleSingleError())
            .subscribeOn(Schedulers.io())
            .doOnSuccess { (authenticationData, userLoginDetails) ->
                socialRepository.removeAllDataExcept(*realmDataConfig.notRemovableClasses)

                // The repository object must also implement Architecture.LocalRepository, or this
                // cast throws ClassCastException.
                with(socialRepository as Architecture.LocalRepository) {
                    save(authenticationData)
                    // loggedIn is set on the details object before saving, so the stored record
                    // marks the user as logged in.
                    save((userLoginDetails.apply { loggedIn = true }))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .map { (authenticationData) -> authenticationData }
    }
}
