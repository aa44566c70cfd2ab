/*
 * Kodein type token for resolving the ParametersContract.ParametersUseCase binding.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.core.ParametersContract
import com.github.salomonbrys.kodein.TypeReference

class ParametersUseCaseTypeRef : TypeReference<ParametersContract.ParametersUseCase>()
