package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.location.main.LocationFilters
import com.github.salomonbrys.kodein.TypeReference

/**
 * LocationFilters is stored as the type argument of this class's generic supertype.
 */
class LocationFiltersRef : TypeReference<LocationFilters>()
