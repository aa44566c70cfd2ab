/*
 * Registers and removes Play services geofences, leaving the handling of transition events to
 * subclasses through onEventReceived. createGeofence and clearGeofences both log and stop when the
 * wrapped activity is null, and otherwise get a GeofencingClient from it. They share one lazily
 * built PendingIntent aimed at GeofenceTransitionsIntentService, so clearing removes the geofences
 * registered through that same intent. Success and failure are only logged, never reported back to
 * callers.
 */
package com.talronor.clm.mobile.tracking.domain

import android.app.PendingIntent
import android.content.Intent
import com.talronor.clm.mobile.tracking.TrackingContract
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices

abstract class Geofence(val activityWrapper: ActivityWrapper) : TrackingContract.Geofence {

    /**
     * First built only after contextNull has passed, and request code 0 with FLAG_UPDATE_CURRENT
     * keeps one intent identity for both add and remove.
     */
    private val geofencePendingIntent: PendingIntent by lazy {
        val intent = Intent(activityWrapper.activity, GeofenceTransitionsIntentService::class.java)
        PendingIntent.getService(activityWrapper.activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    override fun clearGeofences() {
        if (contextNull()) return
        val geofencingClient = LocationServices.getGeofencingClient(activityWrapper.activity!!)
        geofencingClient?.removeGeofences(geofencePendingIntent)
                ?.addOnSuccessListener { ClmLogger.log("geofences cleared") }
                ?.addOnFailureListener { ClmLogger.log("geofences clear failed") }
    }

    override fun createGeofence(data: List<TrackingContract.Geofence.GeofenceCreationData>, initialTrigger: TrackingContract.Geofence.InitialTrigger?) {
        if (contextNull()) return

        val geofencingClient = LocationServices.getGeofencingClient(activityWrapper.activity!!)

        val geofenceList = mutableListOf<com.google.android.gms.location.Geofence>()

        data.forEach {
            // Each entry's transition list is ORed into one mask, for example ENTER and EXIT give
            // 1 or 2 = 3; an empty list makes reduce throw.
            val builder = com.google.android.gms.location.Geofence.Builder()
                    .setRequestId(it.id)
                    .setCircularRegion(it.lat, it.lng, it.radius)
                    .setExpirationDuration(it.expirationDurationMillis)
                    .setTransitionTypes(it.transitionType.map { type -> type.id }.reduce { acc, i ->  acc or i })
            // DWELL needs a loitering delay, so a null loiteringDelay here throws.
            if (it.transitionType.contains(TrackingContract.Geofence.TransitionType.DWELL)) {
                builder.setLoiteringDelay(it.loiteringDelay!!)
            }

            geofenceList.add(builder.build())
        }

        val geofencingRequestBuilder = GeofencingRequest.Builder()

        // With no trigger given, the request builder keeps its own default.
        initialTrigger?.let {
            geofencingRequestBuilder.setInitialTrigger(it.id)
        }

        geofencingRequestBuilder.addGeofences(geofenceList).build()

        val request = geofencingRequestBuilder.build()

        geofencingClient?.addGeofences(request, geofencePendingIntent)
                ?.addOnSuccessListener { ClmLogger.log("geofence request added") }
                ?.addOnFailureListener { ClmLogger.log("failed adding geofence") }

    }

    private fun contextNull(): Boolean {
        if (activityWrapper.activity == null) {
            ClmLogger.log("geofencing failed due to null activity")
            return true
        }
        return false
    }

}
