/*
 * Forwards each received broadcast intent to GeofenceTransitionsJobIntentService and logs a marker
 * at each step. The markers show how far a call got: a null context stops after BEFORE, and a null
 * intent stops after in context.
 */
package com.talronor.clm.mobile.enterprise.omv.geofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talronor.clm.mobile.enterprise.omv.util.LogUtils
import com.talronor.clm.mobileapp.core.util.ClmLogger

internal class GeofenceBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        LogUtils.log(
            className = "GeofenceBroadcastReceiver",
            methodName = "OmvGeofence - onReceive()",
            message = "BEFORE"
        )
        if (context != null) {
            LogUtils.log(
                className = "GeofenceBroadcastReceiver",
                methodName = "OmvGeofence - onReceive()",
                message = "in context"
            )
            if (intent != null) {
                LogUtils.log(
                    className = "GeofenceBroadcastReceiver",
                    methodName = "OmvGeofence - onReceive()",
                    message = "in intent"
                )
                ClmLogger.log("OmvGeofenceBroadcastReceiver | onReceive()")
                // onReceive runs on the main thread under a short time limit, so the intent's
                // handling is left to the queued job.
                GeofenceTransitionsJobIntentService.enqueueWork(context, intent)
                LogUtils.log(
                    className = "GeofenceBroadcastReceiver",
                    methodName = "OmvGeofence - onReceive()",
                    message = "AFTER"
                )
            }
        }
    }
}
