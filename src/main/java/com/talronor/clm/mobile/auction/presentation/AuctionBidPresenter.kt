/*
 * This presenter connects the bid screen and its view model. It renders each new view state,
 * passes typed prices and clear requests to the view model, and on confirm navigates on with the
 * title, bid price, id and image id. Those four values are read from the view model's state at the
 * moment of the click.
 */
package com.talronor.clm.mobile.auction.presentation

import com.talronor.clm.mobile.auction.AuctionContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class AuctionBidPresenter(
    val view: AuctionContract.AuctionBidView,
    viewModel: AuctionContract.AuctionBidViewModel,
    uiEventHandler: Architecture.UiEventHandler,
    val router: Architecture.Router
) : BasePresenter<AuctionContract.AuctionBidViewState, AuctionContract.AuctionBidViewModel>(viewModel, uiEventHandler),
    AuctionContract.AuctionBidPresenter {

    override fun onViewStateChanged(state: AuctionContract.AuctionBidViewState) {
        // The base class handles the state first, and only then is the view redrawn.
        super.onViewStateChanged(state)

        view.render(state)
    }

    override fun onPriceChanged(price: String) {
        viewModel.changeBidPrice(price)
    }

    override fun onDoneClicked() {
        // The confirmation screen receives whatever bid price the state holds at this moment, not
        // a value from the view.
        router.nextScreen(
            AuctionContract.AuctionConfirmationView.Data(
                viewModel.state.title,
                viewModel.state.bidPrice,
                viewModel.state.id,
                viewModel.state.imageId
            )
        )
    }

    override fun onClearClicked() {
        viewModel.clearPrice()
    }
}
