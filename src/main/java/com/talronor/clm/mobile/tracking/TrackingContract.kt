/*
 * Declares the tracking API the app codes against: location lookups, plus geofence registration
 * with its creation data, transition and initial-trigger enums, and a ready data class for that
 * creation data. Callers build GeofenceCreationData entries, pass them to createGeofence, and
 * later receive matching transitions through onEventReceived.
 */
package com.talronor.clm.mobile.tracking

import android.location.Location
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.Task

interface TrackingContract {

    interface LocationTracking {

        fun requestLocationUpdates(locationCallback: LocationCallback, locationRequest: LocationRequest = LocationRequest.create()): () -> Task<Void>

        fun lastLocation(callback: (Task<Location>) -> Any)

        fun getUserDistanceTo(lat: Double, lng: Double, callback: (Float) -> Any)

    }

    interface Geofence {
        fun createGeofence(data: List<GeofenceCreationData>, initialTrigger: InitialTrigger? = null)

        fun clearGeofences()

        fun onEventReceived(event: GeofencingEvent)

        interface GeofenceCreationData {
            val id: String
            val lat: Double
            val lng: Double
            val radius: Float
            val expirationDurationMillis: Long
            val transitionType: List<TransitionType>
            // Must be non-null whenever transitionType contains DWELL, because the domain Geofence
            // unwraps it with !! in that case.
            val loiteringDelay: Int?
        }

        /**
         * Ids are single bits, so a list such as ENTER and DWELL folds to 1 or 4 = 5 in one
         * transition mask.
         */
        enum class TransitionType(val id: Int) {
            ENTER(1),
            EXIT(2),
            DWELL(4)
        }

        enum class InitialTrigger(val id: Int) {
            ENTER(1),
            EXIT(2),
            DWELL(4)
        }
    }

    data class GeofenceCreationData(
            override val id: String,
            override val lat: Double,
            override val lng: Double,
            override val radius: Float,
            override val expirationDurationMillis: Long,
            override val transitionType: List<Geofence.TransitionType>,
            override val loiteringDelay: Int? = null
    ): Geofence.GeofenceCreationData

}
