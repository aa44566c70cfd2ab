/*
 * Wraps Android runtime location permissions and the fused location provider around whatever
 * activity ActivityWrapper currently holds, so checks return false and requests do nothing while
 * no activity is present. A permission request stores the given listener, and the result handed to
 * onRequestPermissionsResult is dispatched to that listener by request code. Because the listener
 * is stored only by requestLocationPermission, that call has to come before background results can
 * reach anyone. lastUserLocation turns the provider's last known fix into a Single that fails
 * rather than waiting when nothing is available.
 */
package com.talronor.clm.mobileapp.location.domain

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.location.LocationContract
import com.google.android.gms.location.LocationServices

import io.reactivex.Single

open class LocationProviderImpl(
    val activityWrapper: ActivityWrapper
): LocationContract.LocationProvider, Architecture.CLMCallback {

    /**
     * Never cleared, so background-permission results go to the listener of the most recent
     * foreground request, or nowhere if none was made.
     */
    private var listener: LocationContract.LocationProvider.Listener? = null

    @get:SuppressLint("MissingPermission")
    override val lastUserLocation: Single<Location> get() {
        // Runs anew for each subscriber; a missing activity or missing fine permission fails at
        // once without querying the provider.
        return Single.create { emitter ->
            val activity = activityWrapper.activity
            if (activity == null || !isLocationPermissionGranted()) {
                if (!emitter.isDisposed) {
                    emitter.onError(Throwable("No location permission granted"))
                }
                return@create
            }

            LocationServices
                .getFusedLocationProviderClient(activity)
                .lastLocation
                .addOnSuccessListener { lastLocation: Location? ->
                    lastLocation?.let { emitter.onSuccess(it) } ?: emitter.tryOnError(Throwable("No last location available"))
                }
                .addOnFailureListener { emitter.tryOnError(it) }
        }
    }

    override fun isLocationPermissionGranted(): Boolean {
        return activityWrapper.activity?.let {
            ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        } ?: false
    }

    override fun isApproximateLocationPermissionGranted(): Boolean {
        return activityWrapper.activity?.let {
            ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        } ?: false
    }

    override fun isBackgroundLocationPermissionGranted(): Boolean {
        return when {
            // Before Q, this reports the fine-location grant in place of a background check.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                activityWrapper.activity?.let {
                    ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
                } ?: false
            }
            else -> isLocationPermissionGranted()
        }
    }

    /**
     * On exactly API 29 background access is asked for together with fine and coarse, on every
     * other level only fine and coarse; in both cases result index 0 is fine and index 1 is
     * coarse.
     */
    override fun requestLocationPermission(listener: LocationContract.LocationProvider.Listener?) {
        this.listener = listener
        activityWrapper.activity?.let { activity ->
            when {
                Build.VERSION.SDK_INT == Build.VERSION_CODES.Q -> {
                    ActivityCompat.requestPermissions(
                        activity, arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        ),
                        PERMISSION_ACCESS_FINE_LOCATION
                    )
                }
                else -> {
                    ActivityCompat.requestPermissions(
                        activity, arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ),
                        PERMISSION_ACCESS_FINE_LOCATION
                    )
                }
            }
        }
    }

    /**
     * Requests only on API 30 and up and only after fine location is granted; otherwise nothing is
     * shown and no listener callback follows.
     */
    override fun requestBackgroundLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && isLocationPermissionGranted()) {
            activityWrapper.activity?.let {
                ActivityCompat.requestPermissions(
                    it, arrayOf(
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ),
                    PERMISSION_ACCESS_BACKGROUND_LOCATION
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // FINE and FOREGROUND share 145, so results of requestLocationPermission land in the first
        // branch; unknown codes are ignored.
        when(requestCode) {
            PERMISSION_ACCESS_FOREGROUND_LOCATION -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.listener?.onLocationPermissionGranted()
                } else {
                    this.listener?.onLocationPermissionDenied()
                }
                // getOrNull covers a results array shorter than two entries, so an empty array
                // reports both fine and approximate as denied.
                val approximateResult = grantResults.getOrNull(1)
                if (approximateResult != null && approximateResult == PackageManager.PERMISSION_GRANTED) {
                    this.listener?.onApproximateLocationPermissionGranted()
                } else {
                    this.listener?.onApproximateLocationPermissionDenied()
                }
            }
            PERMISSION_ACCESS_BACKGROUND_LOCATION -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.listener?.onBackgroundLocationPermissionGranted()
                } else {
                    this.listener?.onBackgroundLocationPermissionDenied()
                }
            }
        }
    }

    /**
     * Geofencing is reported as off whatever permissions are held.
     */
    override fun isGeofencingEnabled(): Boolean = false

    /**
     * The request codes must stay distinct from codes used elsewhere in the same activity, since
     * results are matched only by number.
     */
    companion object {
        const val PERMISSION_ACCESS_BACKGROUND_LOCATION = 146
        const val PERMISSION_ACCESS_FINE_LOCATION = 145
        const val PERMISSION_ACCESS_FOREGROUND_LOCATION = 145
    }
}
