package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyProvider17] is the Kodein type token for [CLMResourcesResolver].
 */
class CoreDependencyProvider17 : TypeReference<CLMResourcesResolver>()
