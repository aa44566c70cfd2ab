/*
 * Kodein factory that creates a fresh BasketTransactionHandler per call with its no-argument
 * constructor, ignoring the binding context passed in.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.data.BasketTransactionHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BasketTransactionHandlerBinding : (NoArgBindingKodein) -> BasketTransactionHandler {
    override fun invoke(noArgBindingKodein: NoArgBindingKodein): BasketTransactionHandler {
        return BasketTransactionHandler()
    }
}
