package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.theme.ThemingRestRepository
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyProvider7] is the Kodein type token for [ThemingRestRepository].
 */
class CoreDependencyProvider7 : TypeReference<ThemingRestRepository>()
