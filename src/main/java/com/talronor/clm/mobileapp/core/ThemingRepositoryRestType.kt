/*
 * Type token for the ThemingRestRepository passed first to ThemingRepository.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.theme.ThemingRestRepository
import com.github.salomonbrys.kodein.TypeReference

internal class ThemingRepositoryRestType : TypeReference<ThemingRestRepository>()
