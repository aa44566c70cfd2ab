/*
 * Registers this device's push token with the server through the injected customerUpdateMethod
 * and, once that succeeds, copies the token into the locally stored UserLoginDetails. Local
 * storage calls are delegated to localRepository, which also answers whether a token is already
 * held. The other contract methods complete or return at once without doing any work.
 */
package com.talronor.clm.mobileapp.communication.data.repositories

import android.content.Context

import com.talronor.clm.mobileapp.communication.NotificationContract
import com.talronor.clm.mobileapp.communication.data.model.NotificationPermissionsBody
import com.talronor.clm.mobileapp.communication.data.model.NotificationTokenBody
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ActionModel
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class NotificationRepositoryImpl(
    val localRepository: Architecture.LocalRepository,
    val customerUpdateMethod: (notificationTokenBody: NotificationTokenBody) -> Completable,
) : NotificationContract.NotificationRepository, Architecture.LocalRepository by localRepository {
    override fun saveFirebaseTokenInRunningApp(token: String): Completable {
        return Completable.complete()
    }

    /**
     * The body always marks notifications as permitted and identifies the platform as Android, and
     * context is not used.
     */
    override fun saveFirebaseToken(firebaseToken: String, context: Context?): Completable {
        val notificationTokenBody = NotificationTokenBody(
            mobileId = firebaseToken,
            notificationPermissions = NotificationPermissionsBody(true),
            mobileSystem = NotificationTokenBody.MOBILE_SYSTEM_ANDROID,
        )

        // observeOn moves the completion callback to the main thread, and if the update fails,
        // doOnComplete never runs and the local token stays as it was.
        return customerUpdateMethod(notificationTokenBody)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnComplete {
            // Store the new token locally once the server accepted it
            localRepository.get(UserLoginDetails::class.java)?.let { userLoginDetails ->
                if (userLoginDetails.firebaseToken != firebaseToken) {
                    userLoginDetails.firebaseToken = firebaseToken
                    localRepository.save(userLoginDetails)
                }
            }
        }
    }

    override fun completableDeleteFirebaseToken(): Completable {
        return Completable.complete()
    }

    override fun hasUserFirebaseToken(): Boolean {
        // Returns false when no UserLoginDetails is stored or when its token is null.
        return get(UserLoginDetails::class.java)?.firebaseToken != null
    }

    override fun handleNotificationAction(actionModel: ActionModel): Single<String> {
        // Emits an empty string without using actionModel.
        return Single.just("")
    }
}
