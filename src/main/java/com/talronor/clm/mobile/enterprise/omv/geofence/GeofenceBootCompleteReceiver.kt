/*
 * Logs the current time for each broadcast it receives and forwards the intent to
 * GeofenceBootCompleteJobIntentService, and if the context or the intent is null it only logs.
 */
package com.talronor.clm.mobile.enterprise.omv.geofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talronor.clm.mobile.enterprise.omv.util.LogUtils
import java.util.Date

class GeofenceBootCompleteReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        LogUtils.log(
            className = "GeofenceBootCompleteReceiver",
            methodName = "OmvGeofence - onReceive()",
            message  = Date(System.currentTimeMillis()).toString()
        )
        if (context != null && intent != null) GeofenceBootCompleteJobIntentService.enqueueWork(context,intent)
    }
}
