package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.search.SearchRepository
import com.github.salomonbrys.kodein.TypeReference

/**
 * [SearchRepositoryTypeRef] is the Kodein type token for [SearchRepository].
 */
class SearchRepositoryTypeRef : TypeReference<SearchRepository>()
