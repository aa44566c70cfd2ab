/*
 * Type token for the LocalRepository, ThemingUseCase's second argument.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

internal class ThemingUseCaseLocalRepoType : TypeReference<Architecture.LocalRepository>()
