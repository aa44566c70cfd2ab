/*
 * Runs as a scheduled job that starts geofencing when the device is ready for it. Each run first
 * resolves a geofence manager and a location provider from the dependency injector and opens a
 * private preferences file, then checks location, geofencing, running-state and permission
 * conditions before calling start on the manager. The fields are filled on every run, so the
 * checks always see the current instances.
 */
package com.talronor.clm.mobile.enterprise.omv.geofence

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.content.SharedPreferences
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.util.LogUtils
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class GeofenceJobService : JobService()   {
    private var geofenceManager : GeofenceManager? = null
    private var locationProvider: OmvLocationContract.OmvSimpleLocationProvider? = null

    private var prefs: SharedPreferences? = null

    private val TAG : String = this::class.java.simpleName


    /**
     * Returning false tells the job system the work finished on this thread, so the job counts as
     * complete once this method returns.
     */
    override fun onStartJob(params: JobParameters?): Boolean {
        LogUtils.log(TAG,"Geofence - onStartJob()","BEFORE")

        // Must run before the check: while the fields are still null, every condition evaluates to
        // false and nothing starts.
        injectDependencies()
        checkAndStartGeofencing()

        LogUtils.log(TAG,"Geofence - onStartJob()","AFTER")
        return false
    }

    private fun injectDependencies(){
        LogUtils.log(TAG,"Geofence - injectDependencies()","BEFORE")
        val injector = injector()
        geofenceManager = injector.with(this).instance<GeofenceManager>()
        locationProvider = injector.with(this).instance<OmvLocationContract.OmvSimpleLocationProvider>()
        prefs = getSharedPreferences("kwiatek", Context.MODE_PRIVATE)
        LogUtils.log(TAG,"Geofence - onStartJob()","AFTER")
    }

    private fun checkAndStartGeofencing(){
        LogUtils.log(TAG,"Geofence - checkAndStartGeofencing()","BEFORE")
        if(isGpsEnabled() && isNotRunningGeofenceAndLocationPermissionGranted()){
            LogUtils.log(TAG,"Geofence - checkAndStartGeofencing()","IN")
            geofenceManager?.let{it.start(this)}
        }
        LogUtils.log(TAG,"Geofence - checkAndStartGeofencing()","AFTER")
    }

    /**
     * A missing provider counts as disabled.
     */
    private fun isGpsEnabled() = locationProvider?.isProviderEnabled()?:false

    /**
     * Yields the background-permission result only when geofencing is enabled, prefs are loaded,
     * the "geofence_running" flag is absent or false, and the provider is enabled. For example,
     * with the flag set to true the result is false even if permission is granted.
     */
    private fun isNotRunningGeofenceAndLocationPermissionGranted() =
        when {
            // Start Geofence
            ((locationProvider?.isGeofencingEnabled()?:false)
                    && prefs!=null
                    && !prefs!!.getBoolean("geofence_running", false)
                    && (locationProvider?.isProviderEnabled()?:false)
                    ) -> (locationProvider?.isBackgroundLocationPermissionGranted()?:false)
            else -> false
        }

    /**
     * Returning false asks the system not to reschedule this run after an early stop.
     */
    override fun onStopJob(params: JobParameters?): Boolean {
        LogUtils.log(TAG,"Geofence - onStopJob()","end")
        return false
    }

}
