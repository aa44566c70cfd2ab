/*
 * Holds the bid-entry view state for one auction. On creation it subscribes to the use case's
 * auction stream and copies each emitted auction into the state, while the view edits or clears
 * the bid price through the two overrides.
 */
package com.talronor.clm.mobile.auction.presentation

import android.app.Application
import com.talronor.clm.mobile.auction.AuctionContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class AuctionBidViewModel(val app: Application, override val auctionId: String) : BaseViewModel<AuctionContract.AuctionBidViewState>(app), AuctionContract.AuctionBidViewModel {

    private val useCase: AuctionContract.AuctionUseCase = app.injector().kodein.instance()

    init {
        // Emissions whose value is null are skipped and leave the state unchanged.
        useCase.getAuction(auctionId)
                .subscribeBy(
                        onNext = {
                            it.value?.let {
                                // The suggested bid is filled in only while the state still equals
                                // the default one. For example, currentMaxBid 500 and bidStep 50
                                // give "550". Later emissions keep whatever price is already in
                                // the state.
                                state = state.copy(
                                        title = it.name,
                                        bidPrice = if (state == getDefaultViewState()) (it.currentMaxBid + it.bidStep).toString() else state!!.bidPrice,
                                        actualPriceText = it.currentMaxBid.toString(),
                                        bidStep = it.bidStep,
                                        isStartingPrice = it.currentMaxBid == it.openingPrice,
                                        imageId = it.reward?.images?.getOrNull(0)?.imageId,
                                        id = it.code)
                            }
                        }
                ).addTo(disposables)
    }

    override fun changeBidPrice(price: String) {
        if (price != state.bidPrice) {
            state = state.copy(bidPrice = price)
        }
    }

    override fun clearPrice() {
        state?.let {
            state = it.copy(bidPrice = "")
        }
    }

    override fun getDefaultViewState(): AuctionContract.AuctionBidViewState = AuctionContract.AuctionBidViewState()
}
