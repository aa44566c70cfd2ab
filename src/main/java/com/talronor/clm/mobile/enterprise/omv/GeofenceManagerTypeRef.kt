/*
 * Kodein type token for GeofenceManager, used as its binding key.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.geofence.GeofenceManager
import com.github.salomonbrys.kodein.TypeReference

class GeofenceManagerTypeRef : TypeReference<GeofenceManager>()
