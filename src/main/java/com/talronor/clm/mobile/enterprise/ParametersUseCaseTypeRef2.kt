/*
 * Token for ParametersUseCase, identical in type to ParametersUseCaseTypeRef1.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.ParametersContract
import com.github.salomonbrys.kodein.TypeReference

class ParametersUseCaseTypeRef2: TypeReference<ParametersContract.ParametersUseCase>()
