/*
 * Looks up the untagged ModelHandler<Order> binding in the container and returns it unchanged.
 */
package com.talronor.clm.mobileapp.transaction

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.transaction.data.model.Order
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object OrderHandlerProvider : (NoArgBindingKodein) -> ModelHandler<Order> {
    /**
     * The anonymous TypeReference subclass keeps the Order type argument that erasure would drop,
     * and null selects the binding with no tag.
     */
    override fun invoke(provider: NoArgBindingKodein): ModelHandler<Order> =
        provider.kodein.Instance(object : TypeReference<ModelHandler<Order>>() {}, null)
}
