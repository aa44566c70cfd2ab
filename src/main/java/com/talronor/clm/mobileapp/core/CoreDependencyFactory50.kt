package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.filter.FilterViewModel
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyFactory50] is the Kodein type token for [FilterViewModel].
 */
class CoreDependencyFactory50 : TypeReference<FilterViewModel>()
