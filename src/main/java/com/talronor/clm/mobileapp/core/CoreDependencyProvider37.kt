package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.filter.DefaultFilterProvider
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyProvider37] is the Kodein type token for [DefaultFilterProvider].
 */
class CoreDependencyProvider37 : TypeReference<DefaultFilterProvider>()
