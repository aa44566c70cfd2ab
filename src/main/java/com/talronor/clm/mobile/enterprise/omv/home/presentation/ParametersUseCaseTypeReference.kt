/*
 * Gives Kodein a runtime token for ParametersContract.ParametersUseCase, which lets it be bound or
 * retrieved.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import com.talronor.clm.mobileapp.core.ParametersContract
import com.github.salomonbrys.kodein.TypeReference

internal class ParametersUseCaseTypeReference : TypeReference<ParametersContract.ParametersUseCase>()
