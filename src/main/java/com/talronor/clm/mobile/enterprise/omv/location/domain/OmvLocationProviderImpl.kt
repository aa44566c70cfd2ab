/*
 * Supplies device location streams through RxLocation, along with checks for the GPS provider and
 * a geofencing flag. The application context and the RxLocation instance come from the wrapped
 * activity at construction. Both observe methods first check location permission through the
 * parent class and return an error stream if it is missing. They differ only in their request
 * intervals.
 */
package com.talronor.clm.mobile.enterprise.omv.location.domain

import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.location.domain.LocationProviderImpl
import com.github.salomonbrys.kodein.instance
import com.google.android.gms.location.LocationRequest
import com.patloew.rxlocation.RxLocation
import io.reactivex.Observable

class OmvLocationProviderImpl(activityWrapper: ActivityWrapper) : LocationProviderImpl(activityWrapper), OmvLocationContract.OmvLocationProvider {

    private lateinit var context: Context

    private lateinit var rxLocation: RxLocation

    /**
     * If the wrapper has no activity at this point, context and rxLocation stay uninitialized, and
     * any later read of them throws UninitializedPropertyAccessException.
     */
    init {
        activityWrapper.activity?.applicationContext?.let {
            context = it
            rxLocation = RxLocation(context)
        }
    }

    /**
     * Asks for high-accuracy updates every 500 ms and sets no fastest interval.
     */
    override fun observeUserLocation(): Observable<Location> {
        return if (isLocationPermissionGranted()) {
            rxLocation.location().updates(
                LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setInterval(500))
        } else {
            Observable.error(Throwable("No location permission granted"))
        }
    }

    /**
     * Asks for updates every 20000 ms but accepts them as often as every 5000 ms when other
     * requests deliver fixes sooner.
     */
    override fun observeCorrectUserLocation(): Observable<Location> {
        return if (isLocationPermissionGranted()) {
            rxLocation.location().updates(
                LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setFastestInterval(5000)
                    .setInterval(20000))
        } else {
            Observable.error(Throwable("No location permission granted"))
        }
    }

    /**
     * Any exception, including one from an uninitialized context or a failed cast of the system
     * service, is logged and reported as false.
     */
    override fun isProviderEnabled() = try {
        context.run {
            (getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)
        }
    } catch (e: Exception) {
        ClmLogger.log(e.localizedMessage)
        false
    }

    /**
     * Looks up the build config from the injector on each call rather than caching it, and needs
     * context to be initialized.
     */
    override fun isGeofencingEnabled() = injector(context).instance<OmvBuildConfig>().geofencingEnabled
}
