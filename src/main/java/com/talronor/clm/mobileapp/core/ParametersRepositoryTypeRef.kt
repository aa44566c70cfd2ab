package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.parameters.ParametersRepository
import com.github.salomonbrys.kodein.TypeReference

/**
 * [ParametersRepositoryTypeRef] is the Kodein type token for [ParametersRepository].
 */
class ParametersRepositoryTypeRef : TypeReference<ParametersRepository>()
