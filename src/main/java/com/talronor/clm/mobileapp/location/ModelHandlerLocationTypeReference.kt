/*
 * Kodein type token for ModelHandler<Location>; subclassing TypeReference keeps the Location type
 * argument available at runtime.
 */
package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.location.data.model.Location
import com.github.salomonbrys.kodein.TypeReference

class ModelHandlerLocationTypeReference : TypeReference<ModelHandler<Location>>()
