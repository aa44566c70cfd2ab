/*
 * Kodein type token that keeps the full CLMResourcesResolver type for injection lookups.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.github.salomonbrys.kodein.TypeReference

class OmvHomeScreenResourcesResolverRef : TypeReference<CLMResourcesResolver>()
