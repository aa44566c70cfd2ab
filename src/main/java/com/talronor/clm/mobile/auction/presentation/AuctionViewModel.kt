/*
 * Holds the state for a single auction screen. On creation it starts a refresh of the auction by
 * id and subscribes to the auction stream, copying each emitted value into the state. Both
 * subscriptions go into the base class's disposables.
 */
package com.talronor.clm.mobile.auction.presentation

import android.app.Application
import com.talronor.clm.mobile.auction.AuctionContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class AuctionViewModel(val app: Application,
                       val auctionId: String) : BaseViewModel<AuctionContract.AuctionDetailsViewState>(app), AuctionContract.AuctionDetailsViewModel {

    private val useCase: AuctionContract.AuctionUseCase = app.injector().instance<AuctionContract.AuctionUseCase>()

    init {
        // A refresh failure is only logged, and completion needs no action.
        useCase.updateAuction(auctionId)
                .subscribeBy(
                        onError = {
                            ClmLogger.log("error update auction ${it.localizedMessage}")
                        },
                        onComplete = {
                        }
                )
                .addTo(disposables)

        // Each emission replaces only the auction field. copy keeps any other state fields as they
        // are.
        useCase.getAuction(auctionId)
                .subscribeBy(
                        onNext = { success ->
                            setState(state.copy(auction = success.value))
                        }
                )
                .addTo(disposables)
    }

    /**
     * Starts with a null auction, which AuctionView.render skips.
     */
    override fun getDefaultViewState() = AuctionContract.AuctionDetailsViewState(null)
}
