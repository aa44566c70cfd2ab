/*
 * Kodein binding function that builds a new BasketTransactionDataHandler with its no-argument
 * constructor on each call and ignores the binding context.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.data.BasketTransactionDataHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BasketTransactionDataHandlerSingleton : (NoArgBindingKodein) -> BasketTransactionDataHandler {

    override fun invoke(ctx: NoArgBindingKodein): BasketTransactionDataHandler {
        return BasketTransactionDataHandler()
    }
}
