/*
 * Kodein factory that builds a RewardFilterProvider for the standard reward search component,
 * resolving its first three constructor arguments from the container.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.domain.RewardFilterProvider
import com.talronor.clm.mobileapp.redemption.reward.domain.RewardSearchComponentModel
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object RewardFilterProviderBinding : (NoArgBindingKodein) -> RewardFilterProvider {
    /**
     * The three instance() calls are each typed by their constructor parameter, and the final
     * argument is COMPONENT_TAG rather than the donations tag used in
     * DonationsRewardFilterProviderBinding.
     */
    override fun invoke(noArgBindingKodein: NoArgBindingKodein): RewardFilterProvider =
            RewardFilterProvider(
                    noArgBindingKodein.instance(),
                    noArgBindingKodein.instance(),
                    noArgBindingKodein.instance(),
                    RewardSearchComponentModel.COMPONENT_TAG
            )
}
