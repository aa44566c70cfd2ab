package com.talronor.clm.mobile.tracking.domain

import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.google.android.gms.location.GeofencingEvent

/**
 * The Geofence the tracking module binds: registration comes from [Geofence]; a received event is
 * logged with its transition and the ids of the geofences that triggered it.
 */
class GeofenceImpl(activityWrapper: ActivityWrapper) : Geofence(activityWrapper) {

    override fun onEventReceived(event: GeofencingEvent) {
        if (event.hasError()) {
            ClmLogger.log("geofence error ${event.errorCode}")
            return
        }
        ClmLogger.log("geofence transition ${event.geofenceTransition}: ${event.triggeringGeofences?.joinToString { it.requestId }}")
    }
}
