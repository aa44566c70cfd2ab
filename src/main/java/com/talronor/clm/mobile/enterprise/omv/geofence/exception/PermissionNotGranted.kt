/*
 * Geofence error for a permission not granted; carries no message.
 */
package com.talronor.clm.mobile.enterprise.omv.geofence.exception

class PermissionNotGranted : GeofenceException()
