/*
 * Exposes location permission checks, GPS status, the geofencing build flag and a one-shot last
 * known location through the contract interface. getLastUserLocation checks the fine location
 * permission first. Without it, the Single fails with NoLocationPermissionGrantedException and the
 * fused provider client is never called. With it, the client's lastLocation task result is bridged
 * into the Single. No state is kept besides the context, so every check is read fresh on each
 * call.
 */
package com.talronor.clm.mobile.enterprise.omv.geofence

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.location.LocationContract
import com.github.salomonbrys.kodein.instance
import com.google.android.gms.location.LocationServices
import io.reactivex.Single

class OmvSimpleLocationProvider(val context: Context) : OmvLocationContract.OmvSimpleLocationProvider {

    override fun getLastUserLocation(): Single<Location> {
        // Single.create runs this block once per subscription, so each subscriber triggers its own
        // lastLocation request.
        return Single.create<Location> { emitter ->
            if(isLocationPermissionGranted()) {
                LocationServices.getFusedLocationProviderClient(context)
                    .lastLocation.addOnSuccessListener { location ->
                        // A missing last location ends the Single with an error
                        if (location != null) {
                            // A disposed subscriber gets nothing; the error paths use tryOnError,
                            // which also stays silent when disposed.
                            if (!emitter.isDisposed) {
                                emitter.onSuccess(location)
                            }
                        } else emitter.tryOnError(Throwable("No last location available"))
                    }
                    .addOnFailureListener { emitter.tryOnError(it) }
            } else {
                if (!emitter.isDisposed) {
                    emitter.onError(LocationContract.NoLocationPermissionGrantedException("NO LOCATION PERMISSION GRANTED"))
                    // Logging happens only when the error was actually emitted.
                    ClmLogger.log("No location permission granted")
                }
            }
        }
    }

    override fun isLocationPermissionGranted() : Boolean {
        // Only fine location counts; a coarse-only grant returns false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * From Android 10 background access is a separate permission; below that, the fine location
     * grant is reused.
     */
    override fun isBackgroundLocationPermissionGranted(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
        } else isLocationPermissionGranted()

    override fun isProviderEnabled(): Boolean {
        return try {
            // A null system service fails this cast and lands in the catch, giving false.
            val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Only the GPS provider is checked, so network-only location reports false.
            lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }catch (e: Exception){
            ClmLogger.log(e.localizedMessage)
            false
        }
    }

    override fun isGeofencingEnabled(): Boolean {
        // OmvBuildConfig is resolved from the injector on every call.
        return injector(context).instance<OmvBuildConfig>().geofencingEnabled
    }
}
