/*
 * Resolves a FilterContract.FilterProvider for a no-argument binding by asking the container
 * behind the binding context for an untagged instance.
 */
package com.talronor.clm.mobileapp.transaction

import com.talronor.clm.mobileapp.core.FilterContract
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object FilterProviderProvider :
    (NoArgBindingKodein) -> FilterContract.FilterProvider {
    /**
     * The cast throws ClassCastException if the binding context is not a KodeinAwareBase, and the
     * null argument means no tag.
     */
    override fun invoke(singleton: NoArgBindingKodein): FilterContract.FilterProvider =
            (singleton as KodeinAwareBase).kodein.Instance(
                object : TypeReference<FilterContract.FilterProvider>() {},
                null
            )
}
