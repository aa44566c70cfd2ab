/*
 * Type token for the ThemingRepository contract, the fourth argument of ThemingUseCase.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.theme.ThemingContract
import com.github.salomonbrys.kodein.TypeReference

internal class ThemingUseCaseThemingRepoType : TypeReference<ThemingContract.ThemingRepository>()
