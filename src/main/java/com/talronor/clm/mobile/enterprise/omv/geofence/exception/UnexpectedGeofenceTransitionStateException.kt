/*
 * Geofence error for an unexpected transition state; no message or fields.
 */
package com.talronor.clm.mobile.enterprise.omv.geofence.exception

class UnexpectedGeofenceTransitionStateException : GeofenceException()
