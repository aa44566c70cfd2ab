package com.talronor.clm.mobile.tracking

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

val trackingDependency = Kodein.Module {

    // provider builds a new instance on every lookup, so callers never share state.
    bind<TrackingContract.LocationTracking>() with provider {
        LocationTrackingImpl(instance())
    }

    bind<TrackingContract.Geofence>() with provider {
        GeofenceImpl(instance())
    }

}
