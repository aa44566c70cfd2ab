package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.Image
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyProvider34] is the Kodein type token for [ModelHandler]<[Image]>.
 */
class CoreDependencyProvider34 : TypeReference<ModelHandler<Image>>()
