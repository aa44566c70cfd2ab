/*
 * Geofence error for too many geofences; carries no message or fields.
 */
package com.talronor.clm.mobile.enterprise.omv.geofence.exception

class TooManyGeofencesException : GeofenceException()
