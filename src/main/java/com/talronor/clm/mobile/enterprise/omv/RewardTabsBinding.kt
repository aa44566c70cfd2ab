/*
 * Supplies a fixed two-tab list for rewards: the donations catalog first and the donation wishlist
 * second. Each tab pairs a string resource title with a BaseFragment built from a layout. The
 * provider is unused, and newInstance runs again on every invoke.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object RewardTabsBinding : (NoArgBindingKodein) -> RewardContract.RewardTabs {
    override fun invoke(provider: NoArgBindingKodein): RewardContract.RewardTabs {
        return RewardContract.RewardTabs(
            listOf(
                RewardContract.RewardTab(
                    R.string.donations_catalog_title,
                    BaseFragment.newInstance(R.layout.screen_donations_list)
                ),
                RewardContract.RewardTab(
                    R.string.rewards_catalog_wishlist,
                    BaseFragment.newInstance(R.layout.screen_wishlist_donations)
                )
            )
        )
    }
}
