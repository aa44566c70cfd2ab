/*
 * Kodein binding function that answers a ModelHandler<Lottery> request by asking the container for
 * that same type with no tag and returning the result.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.redemption.lottery.data.model.Lottery
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ModelHandlerLotterySingleton : (NoArgBindingKodein) -> ModelHandler<Lottery> {

    override fun invoke(ctx: NoArgBindingKodein): ModelHandler<Lottery> {
        // The anonymous TypeReference subclass keeps Lottery as the type argument at runtime.
        return ctx.kodein.Instance(object : TypeReference<ModelHandler<Lottery>>() {}, null)
    }
}
