/*
 * Kodein factory that builds a new BasketItemHandler on each call, taking nothing from the binding
 * context it receives.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.data.BasketItemHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BasketItemHandlerBinding : (NoArgBindingKodein) -> BasketItemHandler {
    override fun invoke(noArgBindingKodein: NoArgBindingKodein): BasketItemHandler {
        return BasketItemHandler()
    }
}
