/*
 * Kodein provider that builds a DefaultUiEventHandler without any view argument. It pairs the
 * resolver bound under MockUiEventResolver.TAG with the untagged router.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.error.DefaultUiEventHandler
import com.talronor.clm.mobileapp.core.presentation.error.MockUiEventResolver
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object DefaultUiEventHandlerProvider :
    (NoArgBindingKodein) -> DefaultUiEventHandler {
    // Uses the resolver bound under the mock resolver's tag.
    override fun invoke(binding: NoArgBindingKodein): DefaultUiEventHandler {
        val tag = MockUiEventResolver.TAG
        // Resolution happens only when the provider is invoked, so the tagged resolver binding
        // must exist by then.
        val resolver = binding.kodein.Instance(DefaultUiEventHandlerProviderResolverType(), tag)
        val router = binding.kodein.Instance(DefaultUiEventHandlerProviderRouterType(), null)
        return DefaultUiEventHandler(resolver, router)
    }
}
