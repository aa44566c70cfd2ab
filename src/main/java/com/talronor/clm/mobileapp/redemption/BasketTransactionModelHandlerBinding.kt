/*
 * Kodein factory that supplies the ModelHandler for BasketContract.BasketTransactionForScreen by
 * resolving it from the container.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object BasketTransactionModelHandlerBinding : (NoArgBindingKodein) -> ModelHandler<BasketContract.BasketTransactionForScreen> {
    override fun invoke(noArgBindingKodein: NoArgBindingKodein): ModelHandler<BasketContract.BasketTransactionForScreen> {
        // The requested type comes from the return type through inference, so a matching
        // ModelHandler<BasketContract.BasketTransactionForScreen> binding must be resolvable.
        return noArgBindingKodein.instance()
    }
}
