/*
 * Sets up push notifications and handles taps on them. init pulls a router and a notification
 * repository from the injector, creates the default notification channel and registers the device
 * token. onNewIntent turns an incoming intent into a screen navigation. init must run before
 * onNewIntent, because both fields are lateinit and throw if they are read earlier. An intent
 * carries either a parcelled ActionModel or a plain action name with an optional id, and the
 * returned Boolean tells the caller whether the intent was consumed.
 */
package com.talronor.clm.mobileapp.communication.domain

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build

import com.talronor.clm.mobileapp.communication.NotificationContract
import com.talronor.clm.mobileapp.communication.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ActionModel
import com.talronor.clm.mobileapp.core.domain.BaseRouter
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.google.firebase.iid.FirebaseInstanceId

class FirebaseNotificationHandler : Architecture.CLMCallback {

    private lateinit var router: Architecture.Router
    private lateinit var notificationRepository: NotificationContract.NotificationRepository

    fun init(context: Context) {
        router = injector(context).instance()
        notificationRepository = injector(context).instance()

        createDefaultNotificationChannel(context)
        // saveToken reads notificationRepository, so it has to follow the injection above.
        saveToken(context)
    }

    override fun onNewIntent(intent: Intent): Boolean {
        // A parcelled ActionModel takes precedence, and the string extras are checked only when it
        // is absent.
        val actionModel = intent.getParcelableExtra<ActionModel>("ActionModelKey")

        if (actionModel != null) {
            // Navigation below does not wait for this action's result; its outcome is only logged.
            notificationRepository.handleNotificationAction(actionModel)
                .subscribe({
                    ClmLogger.log("Notification action success")
                }, {
                    ClmLogger.log("Notification action error: $it")
                })
            router.nextScreen(BaseRouter.RouteAction(actionModel.action))
            return true
        } else {
            val action = intent.getStringExtra(ActionModel.ACTION_NAME)
            // The id is read as any extra value and turned into a string, so numeric and string
            // ids both work. It stays null when the extra is absent.
            val actionId = intent.extras?.get(ActionModel.ACTION_ID)?.toString()

            if (action != null) {
                router.nextScreen(BaseRouter.RouteAction(action, actionId))
                return true
            }
        }

        // Returns false when neither kind of extra is present.
        return false
    }

    private fun saveToken(context: Context) {
        val token = FirebaseInstanceId.getInstance().token
        val hasUserFirebaseToken = notificationRepository.hasUserFirebaseToken()
        ClmLogger.log("Saving firebase token: ${token != null}, was token saved: $hasUserFirebaseToken")
        // The token is sent only when one is available and the repository reports that none has
        // been saved yet.
        if (token != null && !hasUserFirebaseToken) {
            notificationRepository.saveFirebaseToken(token, context)
                .subscribe({
                    ClmLogger.log("Firebase token saved")
                }, {
                    ClmLogger.log("Firebase token save error: $it")
                })
        }
    }

    private fun createDefaultNotificationChannel(context: Context) {
        // Notification channels exist from API 26 on, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= 26) {
            val name = context.getString(R.string.labels_cma_communication_notification_channel_default)
            val channel = NotificationChannel(NotificationContract.ClmNotificationChannel.DEFAULT.id, name, NotificationManager.IMPORTANCE_DEFAULT)
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }
    }
}
