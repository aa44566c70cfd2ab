/*
 * Provides a Kodein type token for LocationSearchComponentRouteHandler; the subclass carries the
 * type argument so Kodein can read it.
 */
package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.location.main.LocationSearchComponentRouteHandler
import com.github.salomonbrys.kodein.TypeReference

class LocationSearchComponentRouteHandlerRef : TypeReference<LocationSearchComponentRouteHandler>()
