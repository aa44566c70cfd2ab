/*
 * Kodein factory that returns a newly constructed RewardHandler on every call, leaving the binding
 * context it receives unused.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.data.mappers.RewardHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object RewardHandlerBinding : (NoArgBindingKodein) -> RewardHandler {
    override fun invoke(noArgBindingKodein: NoArgBindingKodein): RewardHandler {
        return RewardHandler()
    }
}
