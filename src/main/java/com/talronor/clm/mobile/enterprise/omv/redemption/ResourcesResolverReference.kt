/*
 * Kodein type token under which a CLMResourcesResolver can be bound and resolved.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.github.salomonbrys.kodein.TypeReference

class ResourcesResolverReference : TypeReference<CLMResourcesResolver>()
