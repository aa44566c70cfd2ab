/*
 * Assembles a CLMResourcesResolver from four Kodein lookups: the color container, font container,
 * font cache and Context, each fetched by its type token.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ResourcesResolverProvider : (NoArgBindingKodein) -> CLMResourcesResolver {
    override fun invoke(kodein: NoArgBindingKodein): CLMResourcesResolver {
        // The arguments follow the constructor's order, and each lookup goes through the full
        // container, so all four types must be bound before this resolver is requested.
        return CLMResourcesResolver(
            kodein.kodein.Instance(
                type = ColorContainerTypeReference()
            ),
            kodein.kodein.Instance(
                type = FontContainerTypeReference()
            ),
            kodein.kodein.Instance(
                type = FontCacheTypeReference()
            ),
            kodein.kodein.Instance(
                type = ContextTypeReference()
            )
        )
    }
}
