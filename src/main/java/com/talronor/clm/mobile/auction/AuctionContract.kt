/*
 * Declares the contracts for the auction feature: list, details, bid-entry and confirmation
 * screens, each with screen, presenter and view-model interfaces plus an immutable view state, and
 * a use case over a repository for auction data and bids. Screens are bound to presenters by the
 * generic parameter of Architecture.Screen, and view models to states by Architecture.ViewModel.
 * Repository getters return Observables, fetch methods return Singles, and the repository's
 * makeBid returns the use case's AuctionBidResponse type.
 */
package com.talronor.clm.mobile.auction

import com.talronor.clm.mobile.auction.data.model.Auction
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.data.model.Comment
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.Serializable

interface AuctionContract {
    interface AuctionsListView: Architecture.Screen<AuctionsListPresenter>, BaseView {
        fun render(state: AuctionsListViewState)
    }

    interface AuctionsListPresenter: Architecture.Presenter {
        fun goToAuctionDetails(auctionCode: String)
    }

    interface AuctionsListViewModel: Architecture.ViewModel<AuctionsListViewState>

    /**
     * All defaults give an empty list with no network or sync status, which serves as the initial
     * state.
     */
    data class AuctionsListViewState(
            val auctions: List<Auction> = emptyList(),
            override val stateNetwork: String? = null,
            override val stateSync: String? = null): BaseViewModel.ApplicationViewState

    interface AuctionUseCase : Architecture.UseCase {
        /**
         * The predicate defaults to null, so callers may omit it.
         */
        fun getAuctions(filterPredicate: Predicate? = null): Observable<List<Auction>>

        /**
         * Absence is carried inside ClmOptional rather than as a nullable value, because RxJava
         * streams cannot emit null.
         */
        fun getAuction(id: String): Observable<ClmOptional<Auction>>

        fun getAndUpdateAuctions(forceUpdate: Boolean = false): Observable<List<Auction>>

        /**
         * Both price and id are passed as Strings, and the Single delivers exactly one response or
         * an error.
         */
        fun makeBid(price: String, auctionId: String): Single<AuctionBidResponse>

        fun updateAuctions(): Completable

        fun updateAuction(code: String): Completable

        data class AuctionBidResponse(
                val transactionId: Long?
        )
    }

    /**
     * Getters return Observables that may emit many times, while fetch methods return Singles that
     * emit once; save takes a whole list.
     */
    interface AuctionRepository : Architecture.Repository, Architecture.LocalRepository {
        fun getAuctions(): Observable<List<Auction>>

        fun fetchAuctions(): Single<List<Auction>>

        fun fetchAuction(code: String): Single<Auction>

        fun getAuction(id: String): Observable<ClmOptional<Auction>>

        fun save(auctions: List<Auction>)

        /**
         * Returns the use case's response type, so the use case can pass it through without
         * mapping.
         */
        fun makeBid(price: String, auctionId: String): Single<AuctionUseCase.AuctionBidResponse>
    }

    data class RequestBid(
            val points: String
    )

    /**
     * Serializable so that only the id travels between screens, not the whole Auction.
     */
    class AuctionRouteFromRewards(val id: String) : Serializable

    /**
     * The same list is handed to the SearchResultData constructor, keeping both views of the
     * results identical.
     */
    data class AuctionRenderableData(
            val auctions: List<Auction> = emptyList()
    ): SearchContract.SearchResultData(auctions)

    interface AuctionDetailsView: Architecture.Screen<AuctionPresenter>, BaseView {
        fun render(state: AuctionDetailsViewState)
    }

    interface AuctionDetailsViewModel: Architecture.ViewModel<AuctionDetailsViewState>

    data class AuctionDetailsViewState(
            val auction: Auction? = null,
            val rewardComment: List<Comment>?=null,
            override val stateNetwork: String? = null,
            override val stateSync: String? = null): BaseViewModel.ApplicationViewState

    interface AuctionPresenter : Architecture.Presenter {
        fun onExitClicked()
        fun onBidClicked(code: String)
    }

    interface AuctionBidView: Architecture.Screen<AuctionBidPresenter> {
        fun render(data: AuctionBidViewState)
    }

    /**
     * Exposes the auction id read-only, while the bid price changes only through changeBidPrice
     * and clearPrice.
     */
    interface AuctionBidViewModel: Architecture.ViewModel<AuctionBidViewState> {
        val auctionId: String
        fun changeBidPrice(price: String)
        fun clearPrice()
    }

    /**
     * Prices are kept as display Strings, and bidStep is null when no step is set.
     */
    data class AuctionBidViewState(
            val title: String = "",
            val actualPriceText: String = "",
            val bidPrice: String = "",
            val imageId: String? = null,
            val id: String = "",
            val isStartingPrice: Boolean = false,
            val bidStep: Double? = null,
            override val stateNetwork: String? = null,
            override val stateSync: String? = null): BaseViewModel.ApplicationViewState


    interface AuctionBidPresenter: Architecture.Presenter {
        fun onPriceChanged(price: String)
        fun onClearClicked()
        fun onDoneClicked()
    }

    interface AuctionConfirmationView: Architecture.Screen<AuctionConfirmationPresenter> {
        fun render(data: AuctionConfirmationViewState)
        /**
         * Carries the same fields as AuctionConfirmationViewState but is Serializable, so it can
         * be passed to the screen; error and bidSuccess stay null until a bid attempt sets them.
         */
        data class Data(
                val title: String,
                val price: String,
                val id: String,
                val imageId: String? = null,
                val error: String? = null,
                val bidSuccess: Boolean? = null
        ) : Serializable
    }

    /**
     * Unlike the other states, this one does not implement ApplicationViewState, so it has no
     * stateNetwork or stateSync fields.
     */
    data class AuctionConfirmationViewState(
           val title: String = "",
           val price: String = "",
           val id: String = "",
           val imageId: String? = null,
           val error: String? = null,
           val bidSuccess: Boolean? = null
    )

    interface AuctionConfirmationViewModel: Architecture.ViewModel<AuctionConfirmationViewState> {
        fun makeBid()
        fun showErrorDialog(errorMessage: String)
    }

    interface AuctionConfirmationPresenter: Architecture.Presenter {
        fun onExitClicked()
        fun onConfirmClicked()
    }

    class AuctionBidConfirmation(val id: String): Serializable
}
