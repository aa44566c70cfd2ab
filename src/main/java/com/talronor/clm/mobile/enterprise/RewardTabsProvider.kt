/*
 * Supplies the reward screen's tab list, in which each tab pairs a label string with a fragment
 * built from a layout.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object RewardTabsProvider : (NoArgBindingKodein) -> RewardContract.RewardTabs {
    /**
     * List order is tab order. The rewards list and wishlist tabs use the redemption module's
     * resources, and the auction tab uses this module's own. Each call builds new fragment
     * instances.
     */
    override fun invoke(binding: NoArgBindingKodein) = RewardContract.RewardTabs(
            listOf(
                    RewardContract.RewardTab(com.talronor.clm.mobileapp.redemption.R.string.labels_cma_redemption_rewards_tab_reward, BaseFragment.newInstance(com.talronor.clm.mobileapp.redemption.R.layout.screen_rewards_list)),
                    RewardContract.RewardTab(com.talronor.clm.mobileapp.redemption.R.string.labels_cma_redemption_rewards_tab_wishlist, BaseFragment.newInstance(com.talronor.clm.mobileapp.redemption.R.layout.screen_wishlist)),
                    RewardContract.RewardTab(R.string.labels_cma_auction_tab, BaseFragment.newInstance(R.layout.screen_auction_list))
            )
    )
}
