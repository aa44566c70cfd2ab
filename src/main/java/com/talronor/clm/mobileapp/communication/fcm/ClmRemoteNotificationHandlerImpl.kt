/*
 * Turns FCM data messages into system notifications. handleRemoteNotification parses the data map
 * into a NotificationModel. handleNotification then loads the optional small and large images as
 * one Single. Once that emits, displayNotification builds and posts a notification with a click
 * intent, a sound and any action buttons, all opening BaseActivity. Image subscriptions are
 * collected in a CompositeDisposable that onDestroy disposes, and getSmallIcon is open so
 * subclasses can map icon names differently.
 */
package com.talronor.clm.mobileapp.communication.fcm

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.net.Uri
import android.os.Parcelable
import androidx.core.app.NotificationCompat
import com.talronor.clm.mobileapp.communication.NotificationContract
import com.talronor.clm.mobileapp.communication.NotificationContract.ClmNotificationChannel
import com.talronor.clm.mobileapp.communication.NotificationContract.NotificationImages
import com.talronor.clm.mobileapp.communication.R
import com.talronor.clm.mobileapp.communication.data.model.NotificationModel
import com.talronor.clm.mobileapp.core.data.model.ActionModel
import com.talronor.clm.mobileapp.core.presentation.BaseActivity
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.fromHtml
import com.google.firebase.messaging.RemoteMessage
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import java.io.IOException

open class ClmRemoteNotificationHandlerImpl(private val imageRenderer: ImageRenderer) : NotificationContract.RemoteNotificationHandler {
    override val activityClass: Class<*>
        get() = BaseActivity::class.java
    /**
     * Shared by every pending image load; once onDestroy has disposed it, addTo disposes any later
     * subscription straight away.
     */
    private var disposables = CompositeDisposable()

    override fun handleRemoteNotification(remoteMessage: RemoteMessage, context: Context) {
        // A message with only a notification part and no data produces no notification here; only
        // the log below runs.
        if (remoteMessage.data.isNotEmpty()) {
            ClmLogger.log("Firebase message data payload: ${remoteMessage.data}")
            val notificationData: NotificationModel? = parseNotificationData(remoteMessage)
            notificationData?.let { handleNotification(it, context) }
        }
        remoteMessage.notification?.let {
            ClmLogger.log("Firebase notification: ${it.body}")
        }
    }

    /**
     * Returns null when Moshi throws IOException or JsonDataException, and no notification is shown then. The title
     * always comes from data "title". The content prefers the notification body and falls back to
     * data "subtitle".
     */
    private fun parseNotificationData(remoteMessage: RemoteMessage): NotificationModel? {
        return try {
            val adapter = Moshi.Builder().build().adapter(NotificationModel::class.java)
            // fromJsonValue may yield null, and the safe calls here let that null pass through to
            // the caller.
            adapter.fromJsonValue(remoteMessage.data).apply {
                this?.title = remoteMessage.data["title"]
                this?.content = remoteMessage.notification?.body ?: remoteMessage.data["subtitle"]
            }
        } catch (e: IOException) {
            ClmLogger.log("Notification parse exception: $e")
            null
        } catch (e: JsonDataException) {
            ClmLogger.log("Notification parse exception: $e")
            null
        }
    }

    private fun handleNotification(notification: NotificationModel, context: Context) {
        val imagesObservable: Single<NotificationImages> = buildImagesObservable(notification.small_image_url, notification.large_image_url)
        // The notification is shown only after the images finish loading; if any load fails, the
        // error branch logs and nothing is posted.
        imagesObservable.subscribe({ images ->
            displayNotification(notification, images.smallImage, images.largeImage, context)
        }, {
            ClmLogger.log("Notification images download error: $it")
        }).addTo(disposables)
    }

    private fun buildImagesObservable(smallImageUrl: String?, largeImageUrl: String?): Single<NotificationImages> {
        return when {
            // Example: with both URLs set, the zip waits for both bitmaps; with only the large URL
            // set, the result is NotificationImages(null, bitmap); with neither set, two nulls are
            // emitted at once.
            smallImageUrl != null && largeImageUrl != null -> Single.zip(
                imageRenderer.loadBitmapSingle(smallImageUrl),
                imageRenderer.loadBitmapSingle(largeImageUrl),
                BiFunction<Bitmap, Bitmap, NotificationImages> { smallImage, largeImage ->
                    NotificationImages(smallImage, largeImage)
                })
            smallImageUrl != null -> imageRenderer.loadBitmapSingle(smallImageUrl)
                .map {
                    NotificationImages(smallImage = it, largeImage = null)
                }
            largeImageUrl != null -> imageRenderer.loadBitmapSingle(largeImageUrl)
                .map { NotificationImages(smallImage = null, largeImage = it) }
            else -> Single.just(NotificationImages(null, null))
        }

    }

    private fun displayNotification(
        notificationData: NotificationModel,
        smallImage: Bitmap? = null, largeImage: Bitmap? = null,
        context: Context
    ) {
        val clickAction: ActionModel? = notificationData.click_action_custom
        val notifIntent = Intent(context.applicationContext, BaseActivity::class.java)
        // Without a custom click action, a tap opens message details for this notification's id.
        clickAction?.let {
            notifIntent.putExtra(ActionModel.ACTION_NAME, it.action)
            notifIntent.putExtra(ActionModel.ACTION_ID, it.id)
        } ?: run {
            notifIntent.putExtra(ActionModel.ACTION_NAME, ActionModel.MESSAGE_DETAILS_ACTION)
            notifIntent.putExtra(ActionModel.ACTION_ID, notificationData.id)
        }

        // The current millisecond count, truncated to Int, gives each notification its own request
        // code, so FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier notification's
        // intent.
        val requestID = System.currentTimeMillis().toInt()
        val contentBuild = PendingIntent.getActivity(context.applicationContext, requestID, notifIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // Content is parsed as HTML; with no content the text is empty.
        val summaryText = notificationData.content?.fromHtml(0) ?: ""

        val notificationBuilder = NotificationCompat.Builder(context.applicationContext, ClmNotificationChannel.DEFAULT.id).apply {
            setContentText(summaryText)
            setContentTitle(notificationData.title)
            // Passing null always yields the default notification icon.
            setSmallIcon(getSmallIcon(null))
            setSound(getSoundUri(notificationData.soundId, context))
            setContentIntent(contentBuild)
            setAutoCancel(true)
        }
        // The small image becomes the collapsed large icon, while the large image fills the
        // expanded big-picture view.
        if (smallImage != null) notificationBuilder.setLargeIcon(smallImage)
        if (largeImage != null) {
            val bigPictureStyle = NotificationCompat.BigPictureStyle()
                .bigPicture(largeImage)
                .setSummaryText(summaryText)
                .setBigContentTitle(notificationData.title)
            // Keeps the small image as the large icon in the expanded view as well.
            if (smallImage != null) bigPictureStyle.bigLargeIcon(smallImage)
            notificationBuilder.setStyle(bigPictureStyle)
        }

        val actions: List<ActionModel>? = notificationData.actions
        actions?.let {
            var action: NotificationCompat.Action
            var btnActionIntent: Intent
            var btnContentBuild: PendingIntent
            for ((index, it) in it.withIndex()) {
                btnActionIntent = Intent(context.applicationContext, BaseActivity::class.java)
                // Each button carries its whole ActionModel as a Parcelable extra, so the cast
                // requires ActionModel to implement Parcelable.
                btnActionIntent.putExtra("ActionModelKey", it as Parcelable)
                // Clears any activities above an existing BaseActivity in the task, so the action
                // is delivered there.
                btnActionIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                // The time-based id plus the button index and one is the request code, so buttons get
                // distinct PendingIntents within and across notifications, apart from the content one.
                btnContentBuild = PendingIntent.getActivity(context, requestID + index + 1, btnActionIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                // The button icon is looked up by the action's img_id, with the default icon used
                // for unknown names.
                action = NotificationCompat.Action.Builder(getSmallIcon(it.img_id), it.name, btnContentBuild).build()
                notificationBuilder.addAction(action)
            }
        }

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A fresh time-based id usually posts each notification separately rather than replacing
        // an earlier one.
        notificationManager.notify(System.currentTimeMillis().toInt(), notificationBuilder.build())
    }

    open fun getSmallIcon(iconUrl: String?): Int {
        // Example: null, or a name missing from ICONS, gives R.drawable.ic_notification.
        return iconUrl?.let { NotificationContract.ICONS[it] } ?: R.drawable.ic_notification
    }

    private fun getSoundUri(sound: String?, context: Context): Uri {
        // A null or unknown sound name falls back to the default notification ringtone; a known
        // name becomes an android.resource URI in this package.
        val soundId = NotificationContract.SOUNDS[sound]
        return soundId?.let {
            Uri.parse("android.resource://${context.applicationContext.packageName}/$it")
        } ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    }

    override fun onDestroy() {
        // Cancels every image load still running, so those notifications never appear; a disposed
        // composite also rejects later additions.
        disposables.dispose()
    }
}
