package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.filter.DefaultFilterProvider
import com.github.salomonbrys.kodein.TypeReference

/**
 * [DefaultFilterProviderTypeRef] is the Kodein type token for [DefaultFilterProvider].
 */
class DefaultFilterProviderTypeRef : TypeReference<DefaultFilterProvider>()
