/*
 * Turns detail screen actions into navigation and passes each new view state to the view. Exit
 * goes back through the router, while a bid opens the bid entry screen through the navigator.
 */
package com.talronor.clm.mobile.auction.presentation

import com.talronor.clm.mobile.auction.AuctionContract
import com.talronor.clm.mobileapp.core.Architecture.Navigator
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.Architecture.Router
import com.talronor.clm.mobileapp.core.Architecture.UiEventHandler
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class AuctionPresenter(val view: AuctionContract.AuctionDetailsView, val router: Router,
                       viewModel: AuctionContract.AuctionDetailsViewModel, uiEventHandler: UiEventHandler, val navigator: Navigator<NavigationScreen>) :
        BasePresenter<AuctionContract.AuctionDetailsViewState, AuctionContract.AuctionDetailsViewModel>(viewModel, uiEventHandler), AuctionContract.AuctionPresenter {

    override fun onExitClicked() {
        router.previousScreen()
    }
    override fun onBidClicked(code: String) {
        // The auction code is passed as the navigation argument, and BackstackOption.WITH is set
        // on the bid screen.
        navigator.navigate(NavigationScreen(AuctionBidScreen.ENTRY, BackstackOption.WITH), code)
    }
    override fun onViewStateChanged(state: AuctionContract.AuctionDetailsViewState) {
        // The whole state is handed over on every change, so the view redraws from it rather than
        // applying a diff.
        view.render(state)
    }
}
