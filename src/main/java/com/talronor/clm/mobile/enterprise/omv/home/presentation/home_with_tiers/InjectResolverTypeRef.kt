/*
 * Kodein type token for CLMResourcesResolver, keeping the type available for injection lookups.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation.home_with_tiers

class InjectResolverTypeRef : com.github.salomonbrys.kodein.TypeReference<com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver>() { }
