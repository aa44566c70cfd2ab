package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.search.SearchRepository
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyProvider27] is the Kodein type token for [SearchRepository].
 */
class CoreDependencyProvider27 : TypeReference<SearchRepository>()
