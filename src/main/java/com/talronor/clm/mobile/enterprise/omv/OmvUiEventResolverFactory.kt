/*
 * Wraps the given custom view in a new OmvUiEventResolver on each call, in the shape of a Kodein
 * factory that takes the container plus one argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.util.error.OmvUiEventResolver
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * Factory of the UI events resolver for the given view.
 */
internal object OmvUiEventResolverFactory : (BindingKodein, Architecture.CustomView) -> OmvUiEventResolver {

    override fun invoke(dependencyContainer: BindingKodein, dependency: Architecture.CustomView): OmvUiEventResolver {
        return OmvUiEventResolver(dependency)
    }
}
