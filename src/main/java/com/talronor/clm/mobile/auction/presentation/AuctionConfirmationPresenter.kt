/*
 * Connects the confirmation view to its view model. Clicks start a bid or leave the screen. Each
 * new state is rendered, then checked for a success flag that moves on to the bid confirmation
 * screen, and for an error that goes back to the view model to be posted as an error event.
 */
package com.talronor.clm.mobile.auction.presentation

import androidx.appcompat.app.AppCompatActivity
import com.talronor.clm.mobile.auction.AuctionContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

class AuctionConfirmationPresenter(val view: AuctionContract.AuctionConfirmationView,
                                   viewModel: AuctionContract.AuctionConfirmationViewModel,
                                   uiEventHandler: Architecture.UiEventHandler,
                                   val router: Architecture.Router,
                                   private val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>
) : BasePresenter<AuctionContract.AuctionConfirmationViewState, AuctionContract.AuctionConfirmationViewModel>(viewModel, uiEventHandler), AuctionContract.AuctionConfirmationPresenter {


    override fun onExitClicked() {
        // Leaving goes through the activity's back press, taken from the injector, not through the
        // router.
        view.context.injector().kodein.instance<AppCompatActivity>().onBackPressed()
    }

    override fun onConfirmClicked() {
        viewModel.makeBid()
    }

    override fun handleErrorEvent(errorResult: ErrorResult) {
        super.handleErrorEvent(errorResult)
    }

    override fun onViewStateChanged(state: AuctionContract.AuctionConfirmationViewState) {
        super.onViewStateChanged(state)
        view.render(state)
        // The flag is compared with true because it is nullable. The view model resets it to null
        // at once, so one success navigates once.
        if (state.bidSuccess == true) {
            router.nextScreen(AuctionContract.AuctionBidConfirmation(state.id))
        }
        state.error?.let { viewModel.showErrorDialog(it) }
    }
}
