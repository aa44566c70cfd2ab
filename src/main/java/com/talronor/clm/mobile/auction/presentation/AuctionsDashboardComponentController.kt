/*
 * Links the auctions dashboard component's model to its renderer builder and layout. It also
 * declares the routes for the auction list and for a single auction.
 */
package com.talronor.clm.mobile.auction.presentation

import com.talronor.clm.mobile.auction.R
import com.talronor.clm.mobile.auction.data.model.Auction
import com.talronor.clm.mobileapp.core.presentation.dashboard.BaseDashboardComponentController
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract

class AuctionsDashboardComponentController(private val componentModel: AuctionsDashboardComponentModel) :
    BaseDashboardComponentController<List<Auction>>() {

    companion object {
        /**
         * A single shared route that leads to the full auctions list.
         */
        object AUCTIONS_DASHBOARD_ROUTE : DashboardComponentContract.DashboardRoute
        /**
         * A route to one auction, built fresh for each id.
         */
        class AUCTION_DASHBOARD_ROUTE(val id: String) : DashboardComponentContract.DashboardRoute
    }

    override fun getComponentModel() = componentModel
    override fun initBuilder() {
        // Creates a new renderer builder every time initBuilder runs.
        rendererBuilder = AuctionsDashboardComponentRenderer.AuctionsDashboardRendererBuilder()
    }

    override fun getLayoutRes(): Int = R.layout.view_auctions_dashboard_component

}
