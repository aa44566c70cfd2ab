/*
 * A Kodein type token carrying the full `CLMResourcesResolver` type for typed injector lookups.
 */
package com.talronor.clm.mobileapp.location.details

import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.github.salomonbrys.kodein.TypeReference

private class ResourcesResolverTypeToken : TypeReference<CLMResourcesResolver>()
