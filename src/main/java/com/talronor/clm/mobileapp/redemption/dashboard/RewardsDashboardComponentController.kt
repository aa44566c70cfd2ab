/*
 * Wires the rewards dashboard card into the dashboard component framework, pairing
 * RewardsDashboardComponentModel with the rewards renderer builder and layout. Its companion
 * defines the view state the model emits, the route used to open a reward's details, and the row
 * and item counts that bound how many rewards are loaded.
 */
package com.talronor.clm.mobileapp.redemption.dashboard

import com.talronor.clm.mobileapp.core.presentation.dashboard.BaseDashboardComponentController
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.talronor.clm.mobileapp.redemption.R
import com.talronor.clm.mobileapp.redemption.dashboard.RewardsDashboardComponentController.Companion.RewardsDashboardComponentViewState
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward

class RewardsDashboardComponentController(private val componentModel: RewardsDashboardComponentModel) :
    BaseDashboardComponentController<RewardsDashboardComponentViewState>() {

    override fun initBuilder() {
        rendererBuilder = RewardsDashboardComponentRenderer.RewardsComponentRendererBuilder()
    }

    override fun getLayoutRes(): Int = R.layout.view_rewards_dashboard_component
    override fun getComponentModel() = componentModel

    companion object {
        /**
         * rewards is null in the initial state the model pushes before any data arrives, which is
         * different from an empty list that has been loaded.
         */
        data class RewardsDashboardComponentViewState(
            val rewards: List<Reward>? = null,
            val currencySign: String = ""
        )

        class REWARD_DASHBOARD_ROUTE(val rewardDetailsArgs: RewardContract.RewardDetailsArgs) :
            DashboardComponentContract.DashboardRoute

        const val ROW_COUNT = 3
        /**
         * 3 rows times 10 gives 30, the limit the model applies to the rewards query.
         */
        const val REWARDS_COUNT = ROW_COUNT * 10
    }
}
