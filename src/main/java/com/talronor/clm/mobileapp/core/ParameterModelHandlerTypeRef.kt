package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.github.salomonbrys.kodein.TypeReference

/**
 * [ParameterModelHandlerTypeRef] is the Kodein type token for [ModelHandler]<[Parameter]>.
 */
class ParameterModelHandlerTypeRef : TypeReference<ModelHandler<Parameter>>()
