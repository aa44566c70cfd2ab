/*
 * Schedules and cancels the periodic job that runs GeofenceJobService. Both calls use one fixed
 * job id, so stopService cancels exactly the job that startService created.
 */
package com.talronor.clm.mobile.enterprise.omv.geofence

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import com.talronor.clm.mobile.enterprise.omv.util.LogUtils
import java.util.Date

object GeofenceJobServiceManager {
    private const val JOB_GEOFENCE_GPS_ID : Int = 326
    /**
     * 15 × 60 × 1000 = 900000 ms.
     */
    private val INTERVAL_MILLIS : Long = 15*60*1000L // 15 minutes

    fun startService(context: Context){
        val nowDate = Date(System.currentTimeMillis())
        LogUtils.log(GeofenceJobServiceManager::class.java.simpleName,"Geofence - startService()",nowDate.toString())

        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // Scheduling again with the same id replaces the pending job instead of adding a second
        // one. A persisted job survives reboots, which the platform allows only when the app holds
        // RECEIVE_BOOT_COMPLETED.
        jobScheduler.schedule(
            JobInfo.Builder(JOB_GEOFENCE_GPS_ID,  ComponentName(context,GeofenceJobService::class.java))
                .setPeriodic(INTERVAL_MILLIS)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPersisted(true)
                .build()
        )
    }

    fun stopService(context: Context){
        LogUtils.log(GeofenceJobServiceManager::class.java.simpleName,"Geofence - stopService()",Date(System.currentTimeMillis()).toString())

        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        jobScheduler.cancel(JOB_GEOFENCE_GPS_ID)
    }
}
