/*
 * Kodein TypeReference that keeps the generic ModelHandler<Location> type for binding and lookup
 * despite erasure.
 */
package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.location.data.model.Location
import com.github.salomonbrys.kodein.TypeReference

class LocationModelHandlerRef : TypeReference<ModelHandler<Location>>()
