/*
 * Kodein provider that resolves FilterContract.FilterProvider from the binding container and
 * returns it; instance() takes the type to fetch from the declared return type of invoke.
 */
package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.core.FilterContract
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object FilterProviderProvider : (NoArgBindingKodein) -> FilterContract.FilterProvider {
    override fun invoke(bindingKodein: NoArgBindingKodein): FilterContract.FilterProvider = bindingKodein.run {
        instance()
    }
}
