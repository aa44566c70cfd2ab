/*
 * Abstract unchecked base type shared by all the geofence error classes.
 */
package com.talronor.clm.mobile.enterprise.omv.geofence.exception

abstract class GeofenceException : RuntimeException()
