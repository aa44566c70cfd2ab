/*
 * Converts Play services geofencing status codes into the module's GeofenceException subtypes, so
 * callers can branch on the exception type instead of the raw code.
 */
package com.talronor.clm.mobile.enterprise.omv.geofence

import com.talronor.clm.mobile.enterprise.omv.geofence.exception.GeofenceException
import com.talronor.clm.mobile.enterprise.omv.geofence.exception.NoLocationEnabledException
import com.talronor.clm.mobile.enterprise.omv.geofence.exception.TooManyGeofencesException
import com.talronor.clm.mobile.enterprise.omv.geofence.exception.TooManyPendingIntentsException
import com.talronor.clm.mobile.enterprise.omv.geofence.exception.UnknownException
import com.google.android.gms.location.GeofenceStatusCodes

object GeofenceUtils {

    /**
     * Maps a geofencing error code to an exception
     */
    fun getError(errorCode: Int): GeofenceException {
        // The three known codes each get their own type, and every other value, including codes
        // added later, becomes UnknownException.
        return when (errorCode) {
            GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE -> NoLocationEnabledException()
            GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES -> TooManyGeofencesException()
            GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS -> TooManyPendingIntentsException()
            else -> UnknownException()
        }
    }
}
