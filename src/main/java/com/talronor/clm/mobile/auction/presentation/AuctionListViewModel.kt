/*
 * Keeps the auction list screen's view state in step with four use case streams, all subscribed
 * once in init: sync status, network status, an auction refresh and the auction list itself. Each
 * stream replaces one field of the state through copy, so updates to different fields do not
 * overwrite one another. All four subscriptions are added to the shared disposables from
 * BaseViewModel.
 */
package com.talronor.clm.mobile.auction.presentation

import android.app.Application
import com.talronor.clm.mobile.auction.AuctionContract
import com.talronor.clm.mobileapp.core.ApplicationContract.ApplicationState.NetworkState
import com.talronor.clm.mobileapp.core.ApplicationContract.ApplicationState.SyncState
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.observers.DisposableObserver
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class AuctionListViewModel(app: Application) : BaseViewModel<AuctionContract.AuctionsListViewState>(app), AuctionContract.AuctionsListViewModel {

    /**
     * Declared before the init block so it is already resolved when init subscribes, because
     * Kotlin runs property initializers and init blocks in source order.
     */
    private val useCase: AuctionContract.AuctionUseCase = injector(app).instance()

    init {
        useCase.getSyncState().subscribeWith(object : DisposableObserver<SyncState>() {
            // Errors are only logged, so the state keeps the last status it received.
            override fun onError(e: Throwable) {
                ClmLogger.log(e.toString())
            }

            override fun onNext(networkState: SyncState) {
                // Any status other than DONE_SYNCING and SYNCING is shown as "ERROR SYNCING".
                state = state.copy(stateSync = when(networkState) {
                    SyncState.DONE_SYNCING -> "DONE"
                    SyncState.SYNCING -> "SYNCING"
                    else -> "ERROR SYNCING"
                })
            }

            override fun onComplete() {}
        }).addTo(disposables)

        useCase.getNetworkState().subscribeWith(object : DisposableObserver<NetworkState>() {
            override fun onError(e: Throwable) {
                ClmLogger.log(e.toString())
            }

            override fun onNext(networkState: NetworkState) {
                // CONNECTED and WIFI get their own labels, and every other value is shown as
                // "disconnected".
                state = state.copy(stateNetwork = when(networkState) {
                    NetworkState.CONNECTED -> "connected"
                    NetworkState.WIFI -> "wifi"
                    else -> "disconnected"
                })
            }

            override fun onComplete() {}
        }).addTo(disposables)

        // The refresh only logs its outcome and never touches the state; refreshed data reaches
        // the screen only through the getAuctions stream below.
        useCase.updateAuctions().subscribeBy ( onError = {ClmLogger.log("error gettin auctions ${it.localizedMessage}")} , onComplete = { ClmLogger.log("auctions updated") }).addTo(disposables)

        // Each emitted list replaces the whole auctions field.
        useCase.getAuctions().subscribeBy ( onError = {ClmLogger.log("error gettin auctions ${it.localizedMessage}")} , onComplete = { ClmLogger.log("get auctions") },
                onNext = {
                    state = state.copy(auctions = it)
                } )
                .addTo(disposables)
    }

    /**
     * Used as the starting state until the streams emit.
     */
    override fun getDefaultViewState(): AuctionContract.AuctionsListViewState = AuctionContract.AuctionsListViewState()
}
