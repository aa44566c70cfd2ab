/*
 * Kodein binding function that answers a ModelHandler<BasketTransactionData> request by asking the
 * container for that same type with no tag and returning what it resolves.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.redemption.basket.data.BasketTransactionData
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ModelHandlerBasketTransactionDataSingleton : (NoArgBindingKodein) -> ModelHandler<BasketTransactionData> {

    override fun invoke(ctx: NoArgBindingKodein): ModelHandler<BasketTransactionData> {
        // The anonymous TypeReference subclass keeps BasketTransactionData as the type argument
        // past erasure.
        return ctx.kodein.Instance(object : TypeReference<ModelHandler<BasketTransactionData>>() {}, null)
    }
}
