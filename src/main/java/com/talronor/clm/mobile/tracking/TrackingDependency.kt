/*
 * Registers both tracking contracts as Kodein providers, so every lookup builds a new object from
 * what the container supplies, including the AppCompatActivity given to location tracking.
 */
package com.talronor.clm.mobile.tracking

import androidx.appcompat.app.AppCompatActivity
import com.talronor.clm.mobile.tracking.domain.GeofenceImpl
import com.talronor.clm.mobile.tracking.domain.LocationTracking
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

val trackingDependency = Kodein.Module {

    bind<TrackingContract.LocationTracking>() with provider {
        LocationTracking(instance(), instance<AppCompatActivity>())
    }

    bind<TrackingContract.Geofence>() with provider {
        GeofenceImpl(instance())
    }

}
