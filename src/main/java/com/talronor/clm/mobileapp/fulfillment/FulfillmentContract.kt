/*
 * Declares the contract for the virtual-cards fulfillment screen as nested types with no
 * implementations. The view renders a state object and emits add-card clicks, and the presenter
 * and view model each take add-card requests keyed by an identifier number. The use case and
 * repository expose the same add-card call returning a JWT response, plus identifier lists as
 * RxJava streams. A serializable sealed route closes the contract.
 */
package com.talronor.clm.mobileapp.fulfillment

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.fulfillment.data.model.CardInWallet
import com.talronor.clm.mobileapp.fulfillment.data.model.Identifier
import com.talronor.clm.mobileapp.fulfillment.data.model.JWTResponse
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.Serializable

interface FulfillmentContract {

    /**
     * Every field has a default, so an empty instance has blank strings, no identifiers and
     * isLoggedIn true; only firstLastName and isLoggedIn are var and can change after
     * construction.
     */
    data class VirtualCardsViewState(
            override val stateNetwork: String = "",
            override val stateSync: String = "",
            val code: String = "",
            val identifier: List<Identifier> = emptyList(),
            var firstLastName: String = "",
            var isLoggedIn: Boolean = true
    ) : BaseViewModel.ApplicationViewState


    interface VirtualCardsView : Architecture.Screen<VirtualCardsPresenter>, BaseView {
        fun render(state: VirtualCardsViewState)
        /**
         * Emits Any, so subscribers get a signal per click with no typed payload.
         */
        fun addVirtualCardClicks(): Observable<Any>
        fun setScreenFullBrightness()
        fun revertScreenFullBrightness()
    }


    interface VirtualCardsPresenter : Architecture.Presenter {
        fun backToMenu()
        fun loginByMailClicked()
        fun enrollByMailClicked()
        fun addCardToWallet(identifierNo: String)
    }

    interface VirtualCardsViewModel : Architecture.ViewModel<VirtualCardsViewState> {
        fun addCardToWallet(identifierNo: String)
    }


    interface FulfillmentUseCase : Architecture.UseCase {
        fun addCardToWallet(identifierNo: String): Single<JWTResponse>
        fun getVirtualCards(): Observable<List<Identifier>>

        /**
         * forced defaults to false, so callers may omit it; the Completable reports only
         * completion or error.
         */
        fun updateVirtualCards(forced: Boolean = false): Completable
    }

    interface FulFillmentRepository : Architecture.Repository, Architecture.LocalRepository {

        fun fetchIdentifiers(): Single<List<com.talronor.clm.mobileapp.fulfillment.data.model.Identifier>>
        fun getIdentifiers(): Observable<List<com.talronor.clm.mobileapp.fulfillment.data.model.Identifier>>
        /**
         * Takes the identifier number as a Long, while the add-card calls take it as a String.
         */
        fun isCardInWallet(identifierNo: Long): Observable<CardInWallet>
        fun addCardToWallet(identifierNo: String): Single<JWTResponse>
    }

    /**
     * Its only case is a data-free object, so the route carries no arguments.
     */
    sealed class VirtualCardRoute : Serializable {
        object RequestIdentifierRoute : VirtualCardRoute()
    }

}
