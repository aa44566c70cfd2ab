/*
 * Geofence location: code and name plus latitude and longitude as doubles.
 */
package com.talronor.clm.mobile.enterprise.omv.geofence.model

data class GeofencePoint(
    val code: String,
    val name: String,
    val latitude: Double,
    val longitude: Double
)
