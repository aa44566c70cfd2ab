/*
 * Pairs a geofence point with the state reached and eventDate as a Long.
 */
package com.talronor.clm.mobile.enterprise.omv.geofence.model

data class GeofenceEvent(
    val geofencePoint: GeofencePoint,
    val geofenceState: GeofenceState,
    val eventDate: Long
)
