/*
 * Holds the auction details view state and fills it from the auction use case. On creation it asks
 * the use case to refresh the auction and subscribes to the auction stream. Each auction emission
 * points the comment subscription at that auction's reward, then copies the auction into the
 * state. Every subscription goes into the shared disposables, and the comment one is also tracked
 * so it can be swapped later.
 */
package com.talronor.clm.mobile.auction.presentation

import android.app.Application
import com.talronor.clm.mobile.auction.AuctionContract
import com.talronor.clm.mobileapp.core.data.model.Comment
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

internal class AuctionDetailsViewModel(val app: Application, auctionId: String) : BaseViewModel<AuctionContract.AuctionDetailsViewState>(app), AuctionContract.AuctionDetailsViewModel {

    override fun getDefaultViewState() = AuctionContract.AuctionDetailsViewState()

    private val useCase = injector(app).instance<AuctionContract.AuctionUseCase>()

    private var commentsDisposable: Disposable? = null

    init {
        useCase.updateAuction(auctionId)
            .subscribeWith(ViewModelCompletableObserver(this))
            .addTo(disposables)
        // A new emission with no reward drops the old comment subscription but leaves any earlier
        // comments in the state.
        useCase.getAuction(auctionId)
            .subscribeWith(ViewModelObserver(this, onNext = { auctionClm ->
                val rewardId = auctionClm.value?.reward?.code
                getComments(rewardId)
                state = state.copy(auction = auctionClm.value)
            }))
            .addTo(disposables)
    }

    // Comments are loaded for the auctioned reward, if there is one
    private fun getComments(rewardId: String?) {
        // Removing a disposable from the composite also disposes it, so comments for the previous
        // reward stop updating the state.
        commentsDisposable?.let { disposables.remove(it) }
        commentsDisposable = null
        if (rewardId != null) {
            // The comment stream is looked up from the injector with the reward id as argument,
            // giving one stream per reward.
            commentsDisposable = injector(app).with(rewardId).instance<Observable<List<Comment>>>()
                .subscribeWith(
                    ViewModelObserver(this, onNext = {
                        state = state.copy(rewardComment = it)
                    })
                )
                .addTo(disposables)
        }
    }

}
