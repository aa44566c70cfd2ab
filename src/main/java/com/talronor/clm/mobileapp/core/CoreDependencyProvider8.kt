package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.parameters.ParametersRepository
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyProvider8] is the Kodein type token for [ParametersRepository].
 */
class CoreDependencyProvider8 : TypeReference<ParametersRepository>()
