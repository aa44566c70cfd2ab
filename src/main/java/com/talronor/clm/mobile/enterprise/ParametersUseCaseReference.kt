/*
 * Kodein type token that captures ParametersContract.ParametersUseCase for bindings and lookups.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.ParametersContract
import com.github.salomonbrys.kodein.TypeReference

class ParametersUseCaseReference : TypeReference<ParametersContract.ParametersUseCase>()
