/*
 * Receives Firebase Cloud Messaging callbacks and passes them on. onCreate resolves a notification
 * handler and a token repository through the injector, and the later callbacks reach both through
 * nullable fields. A new token leads to a subscription to the common topic and a save of the
 * current instance token. Incoming messages go to the handler, and onDestroy lets the handler
 * release its pending work.
 */
package com.talronor.clm.mobileapp.communication.fcm

import com.talronor.clm.mobileapp.communication.NotificationContract
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.disposables.Disposable

class ClmFirebaseMessagingService : FirebaseMessagingService() {
    private var notificationRepository: NotificationContract.NotificationRepository? = null
    private var remoteNotificationHandler: NotificationContract.RemoteNotificationHandler? = null
    /**
     * Holds the pending token save, so that a later token can cancel it before starting its own.
     */
    private var tokenDisposable: Disposable? = null

    override fun onCreate() {
        super.onCreate()
        remoteNotificationHandler = injector(applicationContext).with(applicationContext).instance()
        notificationRepository = injector(applicationContext).with(applicationContext).instance()
    }

    override fun onNewToken(token: String) {
        FirebaseMessaging.getInstance().subscribeToTopic(NotificationContract.COMMON_TOPIC_KEY)
        // The token passed in goes unused: the token saved is the one from the instance id, read
        // asynchronously, and only when that read succeeds.
        FirebaseInstanceId.getInstance().instanceId
                .addOnSuccessListener {
                    tokenDisposable?.dispose()
                    handleToken(it.token)
                }
    }

    private fun handleToken(token: String) {
        ClmLogger.log("Firebase token: $token")
        if (applicationContext != null) {
            // With a null repository the safe call leaves tokenDisposable null and nothing is
            // saved.
            tokenDisposable = notificationRepository?.saveFirebaseToken(token, this)?.subscribe({
                ClmLogger.log("Firebase token saved")
            }, {
                ClmLogger.log("Firebase token save error: $it")
            })
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        remoteNotificationHandler?.handleRemoteNotification(remoteMessage, this)
        remoteMessage.notification?.let {
            ClmLogger.log("Firebase notification: ${it.body}")
        }
    }

    override fun onDestroy() {
        remoteNotificationHandler?.onDestroy()
        super.onDestroy()
    }
}
