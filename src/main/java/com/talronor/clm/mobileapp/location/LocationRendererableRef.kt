/*
 * Captures LocationRendererable as a Kodein type token through a named TypeReference subclass.
 */
package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.location.main.LocationRendererable
import com.github.salomonbrys.kodein.TypeReference

class LocationRendererableRef : TypeReference<LocationRendererable>()
