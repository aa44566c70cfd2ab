/*
 * Looks up the untagged ModelHandler<Transaction> binding and returns it unchanged, following the
 * same pattern OrderHandlerProvider uses for orders.
 */
package com.talronor.clm.mobileapp.transaction

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.transaction.data.model.Transaction
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object TransactionHandlerProvider : (NoArgBindingKodein) -> ModelHandler<Transaction> {
    /**
     * The anonymous TypeReference keeps the erased Transaction argument for the lookup.
     */
    override fun invoke(provider: NoArgBindingKodein): ModelHandler<Transaction> =
        provider.kodein.Instance(object : TypeReference<ModelHandler<Transaction>>() {}, null)
}
