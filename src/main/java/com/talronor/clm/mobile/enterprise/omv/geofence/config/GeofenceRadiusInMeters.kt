/*
 * Fixed geofence radii, each giving its size in meters as a Float.
 */
package com.talronor.clm.mobile.enterprise.omv.geofence.config

enum class GeofenceRadiusInMeters(val meters: Float) {
    METERS_100(100f),
    METERS_150(150f)
}
