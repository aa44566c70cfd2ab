package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.search.SearchUseCase
import com.github.salomonbrys.kodein.TypeReference

/**
 * [SearchUseCaseTypeRef] is the Kodein type token for [SearchUseCase].
 */
class SearchUseCaseTypeRef : TypeReference<SearchUseCase>()
