package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.location.data.model.Location
import com.github.salomonbrys.kodein.TypeReference

/**
 * The Location argument of ModelHandler survives erasure because this subclass declares it.
 */
class LocationModelHandlerRef : TypeReference<ModelHandler<Location>>()
