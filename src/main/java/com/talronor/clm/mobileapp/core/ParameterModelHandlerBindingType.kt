/*
 * Kodein type token for ModelHandler<Parameter>, whose superclass keeps the generic argument past
 * erasure.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.github.salomonbrys.kodein.TypeReference

class ParameterModelHandlerBindingType : TypeReference<ModelHandler<Parameter>>()
