/*
 * Fixed values for geofencing: the radius, transition and trigger flags taken from the Play
 * Services location library, the expiry, job timing and IDs, and the key strings for
 * notifications.
 */
package com.talronor.clm.mobile.enterprise.omv.geofence

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest

object GeofenceConstants {
    internal const val GEOFENCE_RADIUS_IN_METERS = 500f

    internal const val GEOFENCE_NOT_AVAILABLE = 1000
    internal const val GEOFENCE_TOO_MANY_GEOFENCES = 1001
    internal const val GEOFENCE_TOO_MANY_PENDING_INTENTS = 1002

    internal const val GEOFENCE_TRANSITION_ENTER = Geofence.GEOFENCE_TRANSITION_ENTER
    internal const val GEOFENCE_TRANSITION_EXIT = Geofence.GEOFENCE_TRANSITION_EXIT
    /**
     * Bitwise OR merges the enter and exit flags into one mask, so a geofence set with it reports
     * both transitions.
     */
    internal const val GEOFENCE_TRANSITION_ENTER_AND_EXIT = GEOFENCE_TRANSITION_ENTER or GEOFENCE_TRANSITION_EXIT
    internal const val GEOFENCE_TRANSITION_DWELL = Geofence.GEOFENCE_TRANSITION_DWELL

    internal const val INITIAL_TRIGGER_ENTER = GeofencingRequest.INITIAL_TRIGGER_ENTER
    internal const val INITIAL_TRIGGER_EXIT = GeofencingRequest.INITIAL_TRIGGER_EXIT
    internal const val INITIAL_TRIGGER_DWELL = GeofencingRequest.INITIAL_TRIGGER_DWELL

    /**
     * NEVER_EXPIRE keeps a geofence registered until it is removed.
     */
    internal const val GEOFENCE_EXPIRATION_DURATION: Long = Geofence.NEVER_EXPIRE

    /**
     * 15 * 60 * 1000 = 900000 milliseconds, which is fifteen minutes.
     */
    internal const val GEOFENCE_JOB_INTERVAL_MILLIS = 15 * 60 * 1000L

    internal const val JOB_ID = 537
    internal const val JOB_GEOFENCE_ID = 735

    /**
     * The key text differs from the constant name here, so lookups must use the constant and not
     * its name.
     */
    internal const val NOTIFICATION_LAST_LOCATION_ID = "NOTIFICATION_LOCATION_ID"
    internal const val NOTIFICATION_LAST_NOTIFICATION_DATE = "NOTIFICATION_LAST_NOTIFICATION_DATE"
    internal const val NOTIFICATION_COUNTER = "NOTIFICATION_COUNTER"
    internal const val NOTIFICATION_OFFER_LIMIT = "OFFER_MAX_IN_NOTIFICATION"
    internal const val NOTIFICATIONS_LIMIT = "MOBILE_LOCAL_NOTIFICATIONS_LIMIT"

}
