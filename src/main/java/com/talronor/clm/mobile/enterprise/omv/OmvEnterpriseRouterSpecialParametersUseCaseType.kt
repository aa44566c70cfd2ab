package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.ParametersContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Kodein TypeReference subclass whose superclass argument records
 * ParametersContract.ParametersUseCase at runtime.
 */
class OmvEnterpriseRouterSpecialParametersUseCaseType : TypeReference<ParametersContract.ParametersUseCase>()
