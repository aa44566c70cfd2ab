/*
 * Keeps the device's Firebase messaging token in step with the member service and the locally
 * stored user, passing every other notification call through to the wrapped repository. Saving
 * sends the token with editCustomer and records it on the local login details only after the
 * server call succeeds. When the service rejects the access token, it refreshes the token, stores
 * the new one in Realm, then sends again. Deleting leaves the common topic, blanks the token on
 * the server, then clears it locally, either in a fire-and-forget call or as a returned
 * Completable.
 */
package com.talronor.clm.mobile.enterprise.omv.communication

import android.content.Context

import com.talronor.clm.mobile.enterprise.omv.util.LogUtils
import com.talronor.clm.mobileapp.communication.NotificationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ProgramConfiguration
import com.talronor.clm.mobileapp.core.data.model.TokenModel
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.data.model.realm.AuthenticationDataImpl
import com.talronor.clm.mobileapp.core.data.model.realm.AuthData
import com.talronor.clm.mobileapp.core.data.model.realm.UserLoginDetailsImpl
import com.talronor.clm.mobileapp.core.data.token.TokenRestRepository
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.data.model.FirebaseToken
import com.github.salomonbrys.kodein.instance
import com.google.firebase.messaging.FirebaseMessaging
import com.squareup.moshi.Moshi

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.CompositeException
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import retrofit2.HttpException

class OmvNotificationRepository(
    private val notificationRepository: NotificationContract.NotificationRepository,
    val tokenRepository: Architecture.TokenRepository,
    val memberRepository: MemberContract.MemberRepository,
    val localRepository: Architecture.LocalRepository,
    private val userRepository: UserContract.UserRepository,
    val schedulerApplier: Architecture.SchedulerApplier,
    private val programConfiguration: ProgramConfiguration,
    val remoteTokenRepository: TokenRestRepository,
) : NotificationContract.NotificationRepository by notificationRepository {
    override fun saveFirebaseToken(token: String, context: Context?): Completable {
        // This local lookup hides the constructor's localRepository for the rest of the method; a
        // null context throws here before any stream is built.
        val localRepository = injector(context!!).instance<Architecture.LocalRepository>()
        val userLoginDetails = localRepository.get(UserLoginDetails::class.java)
        if (userLoginDetails == null || !userLoginDetails.loggedIn) {
            return Completable.complete()
        }
        val authDataImpl = localRepository.get(AuthenticationDataImpl::class.java)
        val authToken = authDataImpl?.token_type + " " + authDataImpl?.access_token
        // With no stored authentication data the refresh call is made with an empty refresh token.
        val aToken = authDataImpl?.refresh_token ?: ""
        // Written inside the error handler below, so it only has a meaningful value after the
        // first editCustomer call has failed.
        var refreshNeeded = false
        ClmLogger.log("AUTH TOKEN LOADED")

        if (authToken == null) return Completable.complete()

        return memberRepository.editCustomer(FirebaseToken(mobileId = token))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            // On an invalid access token, refresh it, store it and send the Firebase token again
            .onErrorResumeNext { throwable ->
                val error = when (throwable) {
                    is CompositeException -> if (throwable.exceptions.isNotEmpty() && throwable.exceptions.size == 1)
                        // A CompositeException is unwrapped only when it wraps exactly one cause;
                        // with several causes the error becomes null, which never counts as an
                        // invalid token.
                        mapApiError(throwable.exceptions[0]) else null
                    else -> mapApiError(throwable)
                }
                // Only an invalid access token triggers a refresh. Any other error is passed on,
                // so the stream fails and the token is not stored locally below.
                refreshNeeded = error is ApiError.InvalidToken
                if (refreshNeeded) {
                    ClmLogger.log("REFRESH NEEDED: $refreshNeeded")
                    remoteTokenRepository.refreshToken(aToken, programCode = programConfiguration.programCode)
                        .subscribeOn(Schedulers.io())
                        .map {
                            // A Realm instance is opened on the io thread that runs this map and
                            // is closed once the new token is written.
                            val realm = Realm.getDefaultInstance()
                            // The stored value joins type and access token with a space, so
                            // "Bearer" and "abc" become "Bearer abc".
                            val token = TokenModel("${it.token_type} ${it.access_token}", refreshToken = it.refresh_token)
                            ClmLogger.log("TOKEN MODEL: $token")
                            realm.executeTransaction {
                                realm.copyToRealmOrUpdate(AuthData(token.token, token.programId))
                            }
                            realm.close()
                            LogUtils.logLine("SAVED FIREBASE TOKEN TO REALM")
                            token
                        }
                        .subscribeOn(Schedulers.io())
                        .flatMapCompletable {
                            ClmLogger.log("SAVED FIREBASE TOKEN")
                            LogUtils.logLine("SAVED FIREBASE TOKEN")
                            // Here token is the Firebase token parameter, not the TokenModel from
                            // the map above, whose name only shadows it inside that lambda. The
                            // retry also sends mobileSystem "A", which the first attempt leaves
                            // out.
                            memberRepository.editCustomer(FirebaseToken(mobileSystem = "A", mobileId = token))
                        }
                } else {
                    Completable.error(throwable)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .andThen(Completable.fromCallable {
                // Runs only when the first send or its retry has completed. The safe call means
                // nothing is recorded if no login details are stored.
                localRepository.get(UserLoginDetailsImpl::class.java)?.firebaseToken = token
                ClmLogger.log("SAVED")
            })
    }

    // Parses the API error from an HTTP error body; anything unparsable is returned unchanged
    private fun mapApiError(throwable: Throwable): Throwable {
        val apiErrorAdapter = Moshi.Builder().build().adapter(ApiError.UnknownError::class.java)
        val apiError: ApiError = try {
            // Anything that is not an HttpException, has no error body or is not valid JSON ends
            // in the catch and is returned unchanged.
            apiErrorAdapter.fromJson((throwable as HttpException).response().errorBody()!!.string())!!
        } catch (e: Throwable) {
            return throwable
        }
        // Only these two error codes get their own subtypes; any other parsed code is returned as
        // the parsed UnknownError.
        if (ApiError.INVALID_TOKEN == apiError.error) {
            return ApiError.InvalidToken(apiError)
        }
        if (ApiError.INVALID_GRANT == apiError.error) {
            return ApiError.InvalidGrant(apiError.error, apiError.message)
        }
        return apiError
    }

    override fun saveFirebaseTokenInRunningApp(token: String): Completable {
        val user = userRepository.getUser()
        if (user == null || !user.loggedIn) {
            return Completable.complete()
        }

        // The fetched access token is not used below; this call only orders the work so the send
        // happens after it.
        return tokenRepository.getToken().compose(schedulerApplier.changeToBackgroundSingle())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable {
                memberRepository.editCustomer(FirebaseToken(mobileSystem = "A", mobileId = token))
            }.compose(schedulerApplier.changeToForeground())
            .andThen(userRepository.getUserSingle())
            .subscribeOn(AndroidSchedulers.mainThread())
            .map {
                // If the stored user has gone by the time the send completes, the new token is not
                // written, yet the Completable still completes.
                if (it.value != null) {
                    it.value!!.firebaseToken = token
                    userRepository.save(it.value!!)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .toCompletable()
    }

    override fun deleteFirebaseToken() {
        val user = userRepository.getUser()
        // Returns early when there is no user or no token is recorded, so nothing is sent to the
        // server. Past this line user is known to be non-null.
        user?.firebaseToken ?: return

        try {
            // Leaving the topic is best effort here: a failure is only logged and the server call
            // still runs.
            FirebaseMessaging.getInstance().unsubscribeFromTopic(NotificationContract.COMMON_TOPIC_KEY)
        } catch (e: Exception) {
            ClmLogger.log("unsubscribing from firebase topic error")
        }

        tokenRepository.getToken()
            .compose(schedulerApplier.startOnBackgroundSingle())
            .compose(schedulerApplier.changeToBackgroundSingle())
            .flatMapCompletable { authToken ->
                memberRepository.editCustomer(FirebaseToken(mobileId = ""))
            }
            .compose(schedulerApplier.changeToForeground())
            .andThen(CompletableSource {
                // Runs only after the server accepted the empty mobileId, so a failed call leaves
                // the local token in place.
                user.firebaseToken = null
                userRepository.save(user)
                // Subscribed here, so the caller cannot wait for the result; success and failure
                // are only logged.
                it.onComplete()
            })
            .subscribeBy(
                onComplete = {
                    ClmLogger.log("success with deleted token")
                },
                onError = { ClmLogger.log("error deleting token from WS") }
            )
    }

    override fun completableDeleteFirebaseToken(): Completable {
        val user = userRepository.getUser()
        // Same guard as deleteFirebaseToken, but the caller gets a completed Completable instead
        // of nothing.
        if (user?.firebaseToken == null) return Completable.complete()

        try {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(NotificationContract.COMMON_TOPIC_KEY)
        } catch (e: Exception) {
            ClmLogger.log("unsubscribing from firebase topic error")
            // Unlike deleteFirebaseToken, a failure to leave the topic stops the whole delete and
            // is passed to the caller.
            return Completable.error(e)
        }

        return tokenRepository.getToken()
            .compose(schedulerApplier.changeToBackgroundSingle())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { authToken ->
                memberRepository.editCustomer(FirebaseToken(mobileId = ""))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .andThen(Single.just(localRepository.get(UserLoginDetails::class.java)))
            .map {
                // The argument of Single.just is read when this method builds the chain, not after
                // the server call. A missing record makes this line throw, so the Completable
                // fails.
                it!!.firebaseToken = null
                userRepository.save(it)
            }
            .toCompletable()
    }
}
