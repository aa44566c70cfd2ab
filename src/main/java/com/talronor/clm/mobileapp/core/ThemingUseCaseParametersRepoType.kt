/*
 * Type token for the ParametersRepository, ThemingUseCase's third argument.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

internal class ThemingUseCaseParametersRepoType : TypeReference<ParametersContract.ParametersRepository>()
