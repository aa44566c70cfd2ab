/*
 * Catch-all geofence error type; carries no message or extra fields.
 */
package com.talronor.clm.mobile.enterprise.omv.geofence.exception

class UnknownException : GeofenceException()
