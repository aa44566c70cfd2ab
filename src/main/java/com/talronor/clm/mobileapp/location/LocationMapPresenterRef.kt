/*
 * Provides a named Kodein type token whose captured type is LocationMapPresenter, nothing more.
 */
package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.location.map.LocationMapPresenter
import com.github.salomonbrys.kodein.TypeReference

class LocationMapPresenterRef : TypeReference<LocationMapPresenter>()
