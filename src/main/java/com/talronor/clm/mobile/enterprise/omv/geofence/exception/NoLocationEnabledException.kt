/*
 * Geofence error for location not enabled; carries no message or fields.
 */
package com.talronor.clm.mobile.enterprise.omv.geofence.exception

class NoLocationEnabledException : GeofenceException()
