/*
 * Kodein factory that supplies ModelHandler<BasketItem> by asking the container for it rather than
 * constructing one.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.redemption.basket.data.BasketItem
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object BasketItemModelHandlerBinding : (NoArgBindingKodein) -> ModelHandler<BasketItem> {
    override fun invoke(noArgBindingKodein: NoArgBindingKodein): ModelHandler<BasketItem> {
        // The type argument of instance() is inferred from the declared return type, so the
        // container needs a binding for ModelHandler<BasketItem>.
        return noArgBindingKodein.instance()
    }
}
