/*
 * Runs when the geofence PendingIntent fires, parses the intent into a GeofencingEvent and hands
 * it to the Geofence contract resolved from Kodein.
 */
package com.talronor.clm.mobile.tracking.domain

import android.app.IntentService
import android.content.Intent
import android.util.Log
import com.talronor.clm.mobile.tracking.TrackingContract
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.google.android.gms.location.GeofencingEvent

class GeofenceTransitionsIntentService : IntentService("geo") {

    init{
        Log.d("geo", "service created")
    }
    override fun onHandleIntent(intent: Intent?) {
        val geofencingEvent = GeofencingEvent.fromIntent(intent)

        ClmLogger.log("geofence event")

        // The injector for the base context must be a KodeinAwareBase; with the provider binding,
        // each event gets a new Geofence instance.
        val geofenceCompat = (injector(baseContext) as KodeinAwareBase).kodein.instance<TrackingContract.Geofence>()

        geofenceCompat.onEventReceived(geofencingEvent);
    }
}
