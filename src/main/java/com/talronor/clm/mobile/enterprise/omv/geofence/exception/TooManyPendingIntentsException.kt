/*
 * Geofence error for too many pending intents; carries no message.
 */
package com.talronor.clm.mobile.enterprise.omv.geofence.exception

class TooManyPendingIntentsException : GeofenceException()
