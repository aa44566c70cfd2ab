package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyProvider32] is the Kodein type token for [ModelHandler]<[Parameter]>.
 */
class CoreDependencyProvider32 : TypeReference<ModelHandler<Parameter>>()
