/*
 * This use case passes reads and bids straight to the repository and stores what network fetches
 * return. updateAuctions fetches the full list and saves it locally, then runs the result through
 * the sync check, the shared error handler and the network-state handler. getAndUpdateAuctions
 * runs that refresh before opening the local list stream. Both update paths cast the repository to
 * Architecture.LocalRepository, so the injected repository must also implement it.
 */
package com.talronor.clm.mobile.auction.domain

import com.talronor.clm.mobile.auction.AuctionContract
import com.talronor.clm.mobile.auction.data.model.Auction
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.ClmOptional

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class AuctionUseCase(
    private val errorHandler: Architecture.ErrorHandler,
    private val repository: AuctionContract.AuctionRepository,
    protected val internetNetworkState: ApplicationContract.ApplicationState,
    protected val synchronizationUseCase: DataSynchronizationContract.DataSynchronizationManager,
    schedulerApplier: Architecture.SchedulerApplier
) : UseCase(schedulerApplier, internetNetworkState),
    AuctionContract.AuctionUseCase {

    override fun getAuctions(filterPredicate: Predicate?): Observable<List<Auction>> {
        // List updates are delivered on the Android main thread.
        return repository.getAuctions().observeOn(AndroidSchedulers.mainThread())
    }

    override fun updateAuctions(): Completable {
        return repository.fetchAuctions()
            .doOnSuccess {
                // This save runs inside doOnSuccess, before the sync and error transformers below
                // see the result. If the repository is not a LocalRepository, the cast throws
                // ClassCastException inside the chain.
                ClmLogger.log("Auctions udpated")
                (repository as Architecture.LocalRepository).deleteNotExistingInAndSave(
                    it,
                    Auction::class.java
                )
            }
            .doOnError {
                ClmLogger.log("Auctions udpate error ${it.localizedMessage}")
            }
            .compose(synchronizationUseCase.checkIfNeededSingle(Auction::class.java))
            .compose(errorHandler.handleSingleError())
            .toCompletable()
            .compose(internetNetworkState.handleOnSyncCompletable())
    }

    override fun getAuction(code: String): Observable<ClmOptional<Auction>> {
        return repository.getAuction(code)
    }

    override fun makeBid(price: String, auctionId: String): Single<AuctionContract.AuctionUseCase.AuctionBidResponse> {
        return repository.makeBid(price, auctionId)
    }

    override fun updateAuction(code: String): Completable {
        // This saves one fetched auction. Unlike updateAuctions, it applies only the error handler
        // and skips the sync check and network-state handling.
        return repository.fetchAuction(code)
            .doOnSuccess {
                (repository as Architecture.LocalRepository).save(it)
            }.compose(errorHandler.handleSingleError())
            .toCompletable()
    }

    override fun getAndUpdateAuctions(forceUpdate: Boolean): Observable<List<Auction>> {
        // The local list stream is subscribed only after the refresh Completable completes. If
        // that Completable errors, no list is emitted.
        return updateAuctions().andThen(getAuctions())
    }
}
