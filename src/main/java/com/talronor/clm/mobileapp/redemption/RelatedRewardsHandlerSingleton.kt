/*
 * Kodein binding function that builds a new RelatedRewardsHandler with its no-argument constructor
 * on each call, leaving the binding context unused.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RelatedRewardsHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object RelatedRewardsHandlerSingleton : (NoArgBindingKodein) -> RelatedRewardsHandler {

    override fun invoke(ctx: NoArgBindingKodein): RelatedRewardsHandler {
        return RelatedRewardsHandler()
    }
}
