package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.theme.ThemingRestRepository
import com.github.salomonbrys.kodein.TypeReference

/**
 * [ThemingRestRepositoryTypeRef] is the Kodein type token for [ThemingRestRepository].
 */
class ThemingRestRepositoryTypeRef : TypeReference<ThemingRestRepository>()
