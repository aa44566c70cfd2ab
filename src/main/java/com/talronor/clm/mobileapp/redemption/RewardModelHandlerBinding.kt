/*
 * Kodein factory that exposes ModelHandler<Reward> by fetching it from the container rather than
 * creating it.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object RewardModelHandlerBinding : (NoArgBindingKodein) -> ModelHandler<Reward> {
    override fun invoke(noArgBindingKodein: NoArgBindingKodein): ModelHandler<Reward> {
        // The type requested from instance() is inferred from the return type, so the container
        // must hold a binding for ModelHandler<Reward>.
        return noArgBindingKodein.instance()
    }
}
