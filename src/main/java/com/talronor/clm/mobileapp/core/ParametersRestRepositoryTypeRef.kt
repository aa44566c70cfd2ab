package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.parameters.ParametersRestRepository
import com.github.salomonbrys.kodein.TypeReference

/**
 * [ParametersRestRepositoryTypeRef] is the Kodein type token for [ParametersRestRepository].
 */
class ParametersRestRepositoryTypeRef : TypeReference<ParametersRestRepository>()
