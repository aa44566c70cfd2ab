package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.search.SearchUseCase
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyProvider26] is the Kodein type token for [SearchUseCase].
 */
class CoreDependencyProvider26 : TypeReference<SearchUseCase>()
