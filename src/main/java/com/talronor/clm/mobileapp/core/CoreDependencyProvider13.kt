package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.UseCase
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyProvider13] is the Kodein type token for [UseCase].
 */
class CoreDependencyProvider13 : TypeReference<UseCase>()
