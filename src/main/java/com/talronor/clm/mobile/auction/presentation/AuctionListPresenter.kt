/*
 * Relays auction list view states to the list view and turns a chosen auction into navigation.
 * Each state is passed unchanged to render. A selected auction code is wrapped in an
 * AuctionRouteFromRewards route and handed to the router's nextScreen.
 */
package com.talronor.clm.mobile.auction.presentation

import com.talronor.clm.mobile.auction.AuctionContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

internal class AuctionListPresenter(val view : AuctionContract.AuctionsListView,
                                    val router : Architecture.Router,
                                    viewModel: AuctionContract.AuctionsListViewModel,
                                    uiEventHandler: Architecture.UiEventHandler
                                    ): BasePresenter<AuctionContract.AuctionsListViewState, AuctionContract.AuctionsListViewModel>(viewModel, uiEventHandler),
    AuctionContract.AuctionsListPresenter {

    override fun goToAuctionDetails(auctionCode: String) {
        // The route object carries only the code, so the details screen must load everything else
        // itself.
        router.nextScreen(AuctionContract.AuctionRouteFromRewards(auctionCode))
    }

    override fun onViewStateChanged(state: AuctionContract.AuctionsListViewState) {
        view.render(state)
    }
}
