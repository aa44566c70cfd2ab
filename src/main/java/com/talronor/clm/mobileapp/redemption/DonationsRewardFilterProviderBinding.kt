/*
 * Kodein factory that builds a RewardFilterProvider for the donations search component, filling
 * its first three constructor arguments from the container.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.domain.RewardFilterProvider
import com.talronor.clm.mobileapp.redemption.reward.domain.RewardSearchComponentModel
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object DonationsRewardFilterProviderBinding : (NoArgBindingKodein) -> RewardFilterProvider {
    /**
     * Each instance() call is typed by the matching constructor parameter, and only the final tag,
     * COMPONENT_TAG_DONATIONS, sets this apart from RewardFilterProviderBinding.
     */
    override fun invoke(context: NoArgBindingKodein): RewardFilterProvider =
            RewardFilterProvider(
                    context.instance(),
                    context.instance(),
                    context.instance(),
                    RewardSearchComponentModel.COMPONENT_TAG_DONATIONS
            )
}
