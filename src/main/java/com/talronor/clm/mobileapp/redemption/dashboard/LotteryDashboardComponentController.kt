/*
 * Wires the lottery dashboard card into the shared dashboard component framework. It pairs a
 * LotteryDashboardComponentModel with the renderer builder and layout, and declares the route and
 * the empty-list placeholder that the model and renderer both use.
 */
package com.talronor.clm.mobileapp.redemption.dashboard

import com.talronor.clm.mobileapp.core.presentation.dashboard.BaseDashboardComponentController
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.talronor.clm.mobileapp.redemption.R
import com.talronor.clm.mobileapp.redemption.lottery.data.model.Lottery
import com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryImpl

class LotteryDashboardComponentController(private val componentModel: LotteryDashboardComponentModel) :
    BaseDashboardComponentController<Lottery>() {

    override fun initBuilder() {
        // Assigns the inherited rendererBuilder; the builder's lateinit router is not set here.
        rendererBuilder = LotteryDashboardComponentRenderer.LotteryComponentRendererBuilder()
    }

    override fun getLayoutRes(): Int = R.layout.view_lottery_dashboard_component
    override fun getComponentModel() = componentModel

    companion object {
        /**
         * Carries the lottery code that the renderer hands to the router when the card is tapped.
         */
        class LOTTERY_DASHBOARD_ROUTE(val id: String) : DashboardComponentContract.DashboardRoute

        // Placeholder item emitted when there are no lotteries to show
        val NO_LOTTERIES_ITEM: Lottery = LotteryImpl()
    }
}
