/*
 * Builds a DefaultUiEventHandler for each custom view as a Kodein factory. The resolver lookup is
 * curried with the view through With, so the resolver binding it reaches must accept a CustomView
 * argument. The router lookup goes through binding.kodein with no tag. Each call constructs a new
 * handler.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.error.DefaultUiEventHandler
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object DefaultUiEventHandlerFactory :
    (BindingKodein, Architecture.CustomView) -> DefaultUiEventHandler {
    // The resolver is created for the given view; the router is the shared one.
    override fun invoke(binding: BindingKodein, view: Architecture.CustomView): DefaultUiEventHandler =
        DefaultUiEventHandler(
            binding.With(DefaultUiEventHandlerCustomViewType(), view)
                .Instance(DefaultUiEventHandlerResolverType(), null),
            binding.kodein.Instance(DefaultUiEventHandlerRouterType(), null)
        )
}
