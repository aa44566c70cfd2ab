package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.data.model.Permissions
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyProvider30] is the Kodein type token for [ModelHandler]<[Permissions]>.
 */
class CoreDependencyProvider30 : TypeReference<ModelHandler<Permissions>>()
