package com.talronor.clm.mobileapp.core.presentation.toolbar

import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.github.salomonbrys.kodein.TypeReference

/**
 * Type token for looking up a [CLMResourcesResolver] instance.
 */
class CLMCollapsingToolbarSpecialTypeRef : TypeReference<CLMResourcesResolver>()
