package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyProvider29] is the Kodein type token for [ModelHandler]<[Attribute]>.
 */
class CoreDependencyProvider29 : TypeReference<ModelHandler<Attribute>>()
