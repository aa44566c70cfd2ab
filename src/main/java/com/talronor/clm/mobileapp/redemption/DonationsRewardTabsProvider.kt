/*
 * Supplies the donations version of the reward screen's tab set: a reward tab over the donations
 * list layout, then a wishlist tab over the wishlist donations layout. Each tab pairs a label
 * string with its fragment.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object DonationsRewardTabsProvider : (NoArgBindingKodein) -> RewardContract.RewardTabs {

    /**
     * The Kodein argument is not read. The labels match the standard tab set, and only the layouts
     * differ.
     */
    override fun invoke(provider: NoArgBindingKodein): RewardContract.RewardTabs =
        RewardContract.RewardTabs(
            listOf(
                RewardContract.RewardTab(
                    R.string.labels_cma_redemption_rewards_tab_reward,
                    BaseFragment.newInstance(R.layout.screen_donations_list)
                ),
                RewardContract.RewardTab(
                    R.string.labels_cma_redemption_rewards_tab_wishlist,
                    BaseFragment.newInstance(R.layout.screen_wishlist_donations)
                )
            )
        )
}
