// Stand-in for Huawei's location SDK (com.huawei.hms.location, served only from Huawei's own repository; the
// device's positioning service): the last location is the one Android's location manager last knew, from any
// of its providers, or null.
package com.huawei.hms.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.huawei.hmf.tasks.Task

class FusedLocationProviderClient internal constructor(private val context: Context) {

    @SuppressLint("MissingPermission")
    fun getLastLocation(): Task<Location?> {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        val location = manager?.getProviders(true)
            ?.mapNotNull { provider -> manager.getLastKnownLocation(provider) }
            ?.maxByOrNull { it.time }
        return Task.of(location)
    }
}

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)
}
