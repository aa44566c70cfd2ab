/*
 * Geofence transition states, each holding its own integer: 1, 2 or 4.
 */
package com.talronor.clm.mobile.enterprise.omv.geofence.model

enum class GeofenceState(val value: Int) {
    ENTERED(1),
    EXITED(2),
    DWELL(4)
}
