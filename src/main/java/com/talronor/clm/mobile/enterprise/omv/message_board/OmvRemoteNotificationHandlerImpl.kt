/*
 * Turns an incoming Firebase data message into a system notification that opens the OMV enterprise
 * activity. The message's "data" entry is parsed from JSON into a NotificationModel. Any small and
 * large image URLs are then loaded as bitmaps through the ImageRenderer, and only after that load
 * succeeds is the notification built and posted. The image-load subscriptions live in a shared
 * CompositeDisposable that onDestroy disposes. Tapping the notification or one of its action
 * buttons starts activityClass with extras naming the action to run.
 */
package com.talronor.clm.mobile.enterprise.omv.message_board

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.net.Uri
import android.os.Parcelable

import androidx.core.app.NotificationCompat

import com.talronor.clm.mobile.enterprise.omv.OmvEnterpriseActivity
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.communication.NotificationContract
import com.talronor.clm.mobileapp.communication.data.model.NotificationModel
import com.talronor.clm.mobileapp.core.data.model.ActionModel
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.fromHtml
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import com.google.gson.JsonParseException
import java.net.URLDecoder

open class OmvRemoteNotificationHandlerImpl(private val imageRenderer: ImageRenderer) :
    NotificationContract.RemoteNotificationHandler {

    /**
     * Holds every image-load subscription. Because it is not recreated here, subscriptions added
     * after onDestroy are disposed as soon as they are added.
     */
    private var disposables = CompositeDisposable()

    override fun handleRemoteNotification(remoteMessage: RemoteMessage, context: Context) {
        // Only a non-empty data payload can lead to a displayed notification; a notification
        // payload on its own is just logged below.
        if (remoteMessage.data.isNotEmpty()) {
            ClmLogger.log("Firebase message data payload: ${remoteMessage.data}")

            parseNotificationData(remoteMessage)?.let {
                handleNotification(it, context)
            }
        }
        remoteMessage.notification?.let {
            ClmLogger.log("Firebase notification: ${it.body}")
        }
    }

    private fun parseNotificationData(remoteMessage: RemoteMessage): NotificationModel? {
        return try {
            // The whole model arrives as one JSON string under the "data" key; when that key is
            // absent, Gson returns null for the null input, so nothing is shown.
            val notificationDataMap = remoteMessage.data["data"]
            Gson().fromJson(notificationDataMap, NotificationModel::class.java)
        } catch (e: JsonParseException) {
            ClmLogger.log("Notification parse exception: $e")
            null
        }
    }

    private fun handleNotification(notification: NotificationModel, context: Context) {
        // If any image load fails, the error branch only logs, so no notification appears at all
        // for this message.
        buildImagesObservable(
            smallImageUrl = notification.small_image_url,
            largeImageUrl = notification.large_image_url
        )
            .subscribe(
                { notificationImages ->
                    displayNotification(
                        notification,
                        notificationImages.smallImage,
                        notificationImages.largeImage,
                        context
                    )
                },
                { throwable ->
                    ClmLogger.log("Notification images download error: $throwable")
                }
            )
            .addTo(disposables)

    }

    private fun buildImagesObservable(
        smallImageUrl: String?,
        largeImageUrl: String?
    ): Single<NotificationContract.NotificationImages> {
        // Picks one of four loads based on which URLs are present. For example, with only
        // large_image_url set, one bitmap is fetched and the result carries largeImage with a null
        // smallImage. With both set, zip emits after both loads finish and fails if either fails.
        return if (smallImageUrl != null && largeImageUrl != null) {
            Single.zip(
                imageRenderer.loadBitmapSingle(smallImageUrl),
                imageRenderer.loadBitmapSingle(largeImageUrl)
            ) { smallImage, largeImage ->
                NotificationContract.NotificationImages(smallImage = smallImage, largeImage = largeImage)
            }
        } else if (smallImageUrl != null) {
            imageRenderer.loadBitmapSingle(smallImageUrl).map { smallImage ->
                NotificationContract.NotificationImages(smallImage = smallImage, largeImage = null)
            }
        } else if (largeImageUrl != null) {
            imageRenderer.loadBitmapSingle(largeImageUrl).map { largeImage ->
                NotificationContract.NotificationImages(smallImage = null, largeImage = largeImage)
            }
        } else {
            Single.just(NotificationContract.NotificationImages(null, null))
        }
    }

    private fun displayNotification(
        notificationData: NotificationModel,
        smallImage: Bitmap? = null,
        largeImage: Bitmap? = null,
        context: Context
    ) {
        // A custom click action from the payload wins; without one, the tap opens the
        // message-details action for this notification's id.
        val clickAction = notificationData.click_action_custom
        val activityIntent = Intent(context.applicationContext, activityClass).apply {
            clickAction?.let { customAction ->
                putExtra(ActionModel.ACTION_NAME, customAction.action)
                putExtra(ActionModel.ACTION_ID, customAction.id)
            } ?: run {
                putExtra(ActionModel.ACTION_NAME, ActionModel.MESSAGE_DETAILS_ACTION)
                putExtra(ActionModel.ACTION_ID, notificationData.id)
            }
        }
        // The request code is the millisecond clock cut to Int, so taps of separate notifications
        // normally get separate pending intents rather than FLAG_UPDATE_CURRENT rewriting the
        // extras of one shared intent.
        val pendingIntent =
            PendingIntent.getActivity(
                context.applicationContext,
                System.currentTimeMillis().toInt(),
                activityIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

        val messageBodyUtf8 = notificationData.content ?: ""
        val titleUtf8 = notificationData.title ?: ""
        // Text is URL-decoded and then read as HTML: "Hi%20%3Cb%3Eyou%3C%2Fb%3E" becomes "Hi
        // <b>you</b>" and then "Hi you" with "you" in bold; a literal "+" also decodes to a space.
        val messageBody = URLDecoder.decode(messageBodyUtf8, "UTF-8").fromHtml(0)
        val title = URLDecoder.decode(titleUtf8, "UTF-8").fromHtml(0)

        val builder =
            NotificationCompat.Builder(
                context.applicationContext,
                NotificationContract.ClmNotificationChannel.DEFAULT.id
            )
                .setContentText(messageBody)
                .setContentTitle(title)
                .setSmallIcon(R.drawable.ic_notification_omv)
                .setSound(getSoundUri(notificationData.soundId, context))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)

        // The bitmap from small_image_url serves as the notification's large icon; the status-bar
        // small icon is always the OMV drawable.
        smallImage?.let {
            builder.setLargeIcon(it)
        }

        // When a large image exists, the expanded view shows it as a big picture and repeats the
        // decoded body and title there.
        largeImage?.let {
            val bigPictureStyle =
                NotificationCompat.BigPictureStyle()
                    .bigPicture(it)
                    .setSummaryText(messageBody)
                    .setBigContentTitle(title)
            // Also shows the small image as the large icon in the expanded big-picture view.
            smallImage?.let {
                bigPictureStyle.bigLargeIcon(it)
            }
            builder.setStyle(bigPictureStyle)
        }

        // Each action adds one plus its index to the millisecond clock as request code, which
        // keeps the action intents distinct from the tap's, within one notification and across
        // notifications.
        notificationData.actions?.forEachIndexed { i, actionModel ->
            val actionIntent =
                Intent(context.applicationContext, activityClass).apply {
                    // The action travels whole as a Parcelable extra, so this cast needs
                    // ActionModel to implement Parcelable.
                    putExtra("ActionModelKey", actionModel as Parcelable)
                    // Unlike the tap intent, action intents carry FLAG_ACTIVITY_CLEAR_TOP: if the
                    // activity is already in the task, the activities above it are cleared and it
                    // receives the intent.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            val pendingIntentAction =
                PendingIntent.getActivity(
                    context,
                    System.currentTimeMillis().toInt() + i + 1,
                    actionIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            val mAction =
                NotificationCompat.Action.Builder(
                    getSmallIcon(actionModel.img_id),
                    actionModel.name,
                    pendingIntentAction
                ).build()

            builder.addAction(mAction)
        }

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Using the clock as the notification id posts each message as its own notification
        // instead of replacing the previous one.
        notificationManager.notify(System.currentTimeMillis().toInt(), builder.build())

    }

    /**
     * Looks up an icon resource by key in NotificationContract.ICONS; a null or unmapped key
     * returns the default OMV notification drawable.
     */
    fun getSmallIcon(icon_url: String?): Int {
        return (icon_url?.let { NotificationContract.ICONS[it] } ?: R.drawable.ic_notification_omv)
    }

    private fun getSoundUri(sound: String?, context: Context): Uri {
        return sound?.let {
            NotificationContract.SOUNDS[it]?.let { raw ->
                Uri.parse("android.resource://" + context.applicationContext.packageName + "/" + raw)
            }
        } ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    }

    /**
     * Disposing cancels image loads still in progress, so notifications waiting on those bitmaps
     * are never shown.
     */
    override fun onDestroy() {
        disposables.dispose()
    }

    /**
     * Target activity for both the tap intent and every action intent.
     */
    override val activityClass: Class<*>
        get() = OmvEnterpriseActivity::class.java
}
