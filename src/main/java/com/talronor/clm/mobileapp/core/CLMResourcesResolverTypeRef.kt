package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CLMResourcesResolverTypeRef] is the Kodein type token for [CLMResourcesResolver].
 */
class CLMResourcesResolverTypeRef : TypeReference<CLMResourcesResolver>()
