/*
 * Kodein binding function that constructs a new LotteryModelHandler on each call with its
 * no-argument constructor and ignores the binding context.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.lottery.data.model.LotteryModelHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object LotteryModelHandlerSingleton : (NoArgBindingKodein) -> LotteryModelHandler {

    override fun invoke(ctx: NoArgBindingKodein): LotteryModelHandler {
        return LotteryModelHandler()
    }
}
