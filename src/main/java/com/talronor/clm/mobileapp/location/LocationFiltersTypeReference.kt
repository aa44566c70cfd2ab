package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.location.main.LocationFilters
import com.github.salomonbrys.kodein.TypeReference

/**
 * Kodein type token for LocationFilters, used to name that type in bindings.
 */
class LocationFiltersTypeReference : TypeReference<LocationFilters>()
