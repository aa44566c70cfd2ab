/*
 * Defines the notification contract: a repository that saves, checks and deletes the Firebase
 * messaging token and turns an ActionModel into a single String, plus a handler that takes a
 * RemoteMessage with a Context. It also holds the shared channel, image, sound and icon values.
 */
package com.talronor.clm.mobileapp.communication

import android.content.Context
import android.graphics.Bitmap
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ActionModel
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.Completable
import io.reactivex.Single

interface NotificationContract {

    interface NotificationRepository : Architecture.Repository, Architecture.LocalRepository {

        /**
         * context defaults to null, so callers that have no Context can leave it out.
         */
        fun saveFirebaseToken(firebaseToken: String, context: Context? = null): Completable
        fun saveFirebaseTokenInRunningApp(token: String): Completable
        fun handleNotificationAction(actionModel: ActionModel): Single<String>

        fun hasUserFirebaseToken(): Boolean
        fun completableDeleteFirebaseToken(): Completable
        /**
         * The empty default body means implementers that don't override it do nothing, and unlike
         * completableDeleteFirebaseToken it returns nothing a caller can observe.
         */
        fun deleteFirebaseToken() {
        }
    }

    interface RemoteNotificationHandler {

        /**
         * Nullable, so an implementer may give no activity class.
         */
        val activityClass: Class<*>?

        fun handleRemoteNotification(remoteMessage: RemoteMessage, context: Context)

        fun onDestroy()
    }

    enum class ClmNotificationChannel(val id: String) {
        DEFAULT("default")
    }

    /**
     * Both bitmaps are nullable, so either image may be missing.
     */
    data class NotificationImages(
        val smallImage: Bitmap?,
        val largeImage: Bitmap?
    )

    companion object {
        val COMMON_TOPIC_KEY = "all"
        val DEFAULT_CLICK_REQUEST_CODE = 132
        /**
         * Keys are full file names with the .wav extension, and a name not listed gets null from a
         * map lookup.
         */
        val SOUNDS = mapOf(
                "sound_1.wav" to R.raw.sound_1,
                "sound_2.wav" to R.raw.sound_2,
                "sound_3.wav" to R.raw.sound_3,
                "sound_4.wav" to R.raw.sound_4,
                "sound_5.wav" to R.raw.sound_5,
                "sound_6.wav" to R.raw.sound_6,
                "sound_7.wav" to R.raw.sound_7,
                "sound_8.wav" to R.raw.sound_8
        )
        /**
         * A key not listed here, such as an unknown icon name, gets null from a map lookup.
         */
        val ICONS = mapOf(
                "default" to R.drawable.ic_notification,
                "offer" to R.drawable.ic_menu_offers,
                "reward" to R.drawable.ic_menu_rewards
        )
    }
}
