package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.filter.FilterViewModel
import com.github.salomonbrys.kodein.TypeReference

/**
 * [FilterViewModelTypeRef] is the Kodein type token for [FilterViewModel].
 */
class FilterViewModelTypeRef : TypeReference<FilterViewModel>()
