/*
 * Kodein TypeReference capturing LocationFilters as a type token for bindings.
 */
package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.location.main.LocationFilters
import com.github.salomonbrys.kodein.TypeReference

class LocationFiltersRef : TypeReference<LocationFilters>()
