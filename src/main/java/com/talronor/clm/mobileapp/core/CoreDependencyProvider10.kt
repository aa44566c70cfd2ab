package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.parameters.ParametersRestRepository
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyProvider10] is the Kodein type token for [ParametersRestRepository].
 */
class CoreDependencyProvider10 : TypeReference<ParametersRestRepository>()
