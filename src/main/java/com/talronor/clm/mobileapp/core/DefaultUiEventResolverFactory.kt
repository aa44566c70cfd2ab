/*
 * Kodein factory that builds a new DefaultUiEventResolver around each custom view passed in as the
 * factory argument.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.error.DefaultUiEventResolver
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object DefaultUiEventResolverFactory :
    (BindingKodein, Architecture.CustomView) -> DefaultUiEventResolver {
    override fun invoke(binding: BindingKodein, view: Architecture.CustomView): DefaultUiEventResolver =
        DefaultUiEventResolver(view)
}
