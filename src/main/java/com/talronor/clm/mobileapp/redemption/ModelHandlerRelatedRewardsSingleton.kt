/*
 * Kodein binding function that answers a ModelHandler<RelatedRewards> request by asking the
 * container for that same type with no tag and returning the result.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.redemption.reward.data.model.RelatedRewards
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ModelHandlerRelatedRewardsSingleton : (NoArgBindingKodein) -> ModelHandler<RelatedRewards> {

    override fun invoke(ctx: NoArgBindingKodein): ModelHandler<RelatedRewards> {
        // The anonymous TypeReference subclass keeps RelatedRewards as the type argument at
        // runtime.
        return ctx.kodein.Instance(object : TypeReference<ModelHandler<RelatedRewards>>() {}, null)
    }
}
