/*
 * Kodein binding lambda that supplies the reward screen's tab set: a catalog tab and then a
 * wishlist tab. Each tab pairs a string resource title with a BaseFragment created from a layout
 * resource.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * The catalog tab is listed first and the wishlist tab second.
 */
val OmvRewardTabsProvider: NoArgBindingKodein.() -> RewardContract.RewardTabs = {
    RewardContract.RewardTabs(
            listOf(
                    RewardContract.RewardTab(
                            R.string.rewards_catalog_tab,
                            BaseFragment.newInstance(R.layout.screen_rewards_list)
                    ),
                    RewardContract.RewardTab(
                            R.string.rewards_catalog_wishlist,
                            BaseFragment.newInstance(R.layout.screen_wishlist)
                    )
            )
    )
}
