/*
 * Connects the auction details view to its view model and router. View states delivered through
 * BasePresenter go straight to the view's render. An exit click moves the router back, and a bid
 * click moves it forward.
 */
package com.talronor.clm.mobile.auction.presentation

import com.talronor.clm.mobile.auction.AuctionContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

internal class AuctionDetailsPresenter(
    val view: AuctionContract.AuctionDetailsView,
    val router: Architecture.Router,
    viewModel: AuctionContract.AuctionDetailsViewModel,
    uiEventHandler: Architecture.UiEventHandler,
    val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>) :
        BasePresenter<AuctionContract.AuctionDetailsViewState, AuctionContract.AuctionDetailsViewModel>(viewModel, uiEventHandler), AuctionContract.AuctionPresenter {

    override fun onExitClicked() {
        router.previousScreen()
    }

    override fun onBidClicked(code: String) {
        // The bid code itself is the route argument here, while the list presenter wraps its code
        // in a route object.
        router.nextScreen(code)
    }

    override fun onViewStateChanged(state: AuctionContract.AuctionDetailsViewState) {
        view.render(state)
    }


}
