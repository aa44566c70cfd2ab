/*
 * Runs as queued background work: each job resolves a geofence manager and a location provider
 * from the injector and, if geofencing is enabled, either starts geofencing directly or hands off
 * to GeofenceJobServiceManager. A direct start needs a cleared running flag in private
 * preferences, an enabled location provider and background location permission, and failing any of
 * these takes the service path.
 */
package com.talronor.clm.mobile.enterprise.omv.geofence

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.core.app.JobIntentService
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.util.LogUtils
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import java.util.Date

internal class GeofenceBootCompleteJobIntentService : JobIntentService() {


    companion object {
        /**
         * JobIntentService expects one job ID for all work enqueued for the same service class, so
         * this value must not change between calls.
         */
        private const val JOB_ID = 884

        fun enqueueWork(context: Context, intent: Intent) {
            LogUtils.log(
                className = "GeofenceBootCompleteJobIntentService",
                methodName = "OmvGeofence - enqueueWork()",
                message = Date(System.currentTimeMillis()).toString()
            )
            JobIntentService.enqueueWork(context, GeofenceBootCompleteJobIntentService::class.java, JOB_ID, intent)
        }
    }


    /**
     * Both fields stay null until onHandleWork fills them, so the helpers below only act after
     * that call.
     */
    private var locationProvider: OmvLocationContract.OmvSimpleLocationProvider? = null
    private var geofenceManager: GeofenceManager? = null

    override fun onHandleWork(intent: Intent) {
        geofenceManager = injector().with(this).instance<GeofenceManager>()
        locationProvider = injector().with(this).instance<OmvLocationContract.OmvSimpleLocationProvider>()
        // The == true check treats a null provider or a null result as disabled, in which case
        // nothing starts and only the log below runs.
        if (locationProvider?.isGeofencingEnabled() == true) checkAndStartGeofence()
        LogUtils.log(
            className = "GeofenceBootCompleteJobIntentService",
            methodName = "OmvGeofence - onHandleWork()",
            message = Date(System.currentTimeMillis()).toString()
        )
    }

    private fun checkAndStartGeofence() {
        val preferences = getSharedPreferences("kwiatek", Context.MODE_PRIVATE)
        if(isPermissionGrantedAndGpsEnabledAndNotRunningGeofencing(preferences)) startGeofence() else startService()
    }

    /**
     * All three must hold, so with geofence_running already true the result is false and the
     * service path runs even though permission is granted.
     */
    private fun isPermissionGrantedAndGpsEnabledAndNotRunningGeofencing(preferences: SharedPreferences) =
                !preferences.getBoolean("geofence_running",false)
                && locationProvider?.isProviderEnabled() == true
                && locationProvider?.isBackgroundLocationPermissionGranted() == true

    private fun startGeofence() {
        geofenceManager?.start(this)
        LogUtils.log(
            className = "GeofenceBootCompleteJobIntentService",
            methodName = "OmvGeofence - checkAndStartGeofence()",
            message = "start geofence ${Date(System.currentTimeMillis())}"
        )
    }

    private fun startService() {
        GeofenceJobServiceManager.startService(this)
        LogUtils.log(
            className = "GeofenceBootCompleteJobIntentService",
            methodName = "OmvGeofence - checkAndStartGeofence()",
            message = "start service ${Date(System.currentTimeMillis())}"
        )
    }

}
