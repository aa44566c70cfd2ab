/*
 * Kodein type token naming the parameters use case for generic-aware binding lookups.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.ParametersContract
import com.github.salomonbrys.kodein.TypeReference

class ParametersUseCaseRef : TypeReference<ParametersContract.ParametersUseCase>()
