/*
 * Declares the card feature's shared contract: view states, navigation routes and the screen,
 * presenter, view model, use case and repository interfaces for the card wallet, ordering a card
 * and linking a card. Screens expose user actions as Observables and draw immutable state
 * snapshots through render, while view models own those snapshots and request work such as
 * refreshing cards or placing an order. The use case and repository declare the same six
 * operations with identical signatures, and results return as Rx Observables or Completables.
 */
package com.talronor.clm.mobile.enterprise.omv.card

import android.content.Context
import android.graphics.Bitmap
import com.talronor.clm.mobile.enterprise.omv.card.data.model.OmvCustomerCardDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import io.reactivex.Completable
import io.reactivex.Observable
import java.io.Serializable
import okhttp3.Call

interface OmvCardContract {
    /**
     * Snapshot for the wallet screens; state tells the screen which refresh produced it, starting
     * at NONE with an empty card list.
     */
    data class OmvCardViewState(
            val cardsList: List<OmvCustomerCardDataContract.OmvCustomerCard> = emptyList(),
            val state: OmvCardState = OmvCardState.NONE,
            override val stateNetwork: String = "",
            override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * Order-form snapshot. The two dictionary lists are var, so they can be reassigned on an
     * existing instance, unlike every other property here. Address fields accept null but default
     * to empty strings, and updateAddressData starts as true.
     */
    data class OmvOrderCardViewState(
            override val stateNetwork: String = "",
            override val stateSync: String = "",
            val isSuccessOrderCard: Boolean = false,
            val showProgress: Boolean = false,
            var orderReasonList: List<Dictionary> = emptyList(),
            var orderTypeList: List<Dictionary> = emptyList(),
            val updateAddressData: Boolean = true,
            val street: String? = "",
            val streetNumber: String? = "",
            val zipCode: String? = "",
            val city: String? = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * Link-form snapshot; error stays null until a message is set, and cardError is a separate
     * flag from that message.
     */
    data class OmvCardLinkViewState(
            override val stateNetwork: String = "",
            override val stateSync: String = "",
            val error: String? = null,
            val cardNumber: String = "",
            val cardError: Boolean = false,
            val linkSent: Boolean = false,
            val showProgress: Boolean = false
    ) : BaseViewModel.ApplicationViewState


    /**
     * Routes are singleton objects under a Serializable parent, so a route can be stored in a
     * Bundle or Intent extra and restored as the same object.
     */
    sealed class OmvCardRoutes : Serializable {
        object OmvCardWalletRoute : OmvCardRoutes()
        object OmvCardLinkRoute : OmvCardRoutes()
        object OmvCardRequestRoute : OmvCardRoutes()
        object OmvLinkCardSuccessRoute : OmvCardRoutes()
        object OmvVirtualPotRoute : OmvCardRoutes()
    }

    /**
     * Which wallet update a state carries, letting a render tell a card-list refresh from a
     * barcode refresh.
     */
    enum class OmvCardState {
        NONE,
        UPDATE_CARDS,
        UPDATE_VIRTUAL_CARD_BARCODE
    }

    interface OmvCardView : Architecture.Screen<OmvCardPresenter>, BaseView {
        fun render(state: OmvCardViewState)
        fun renderIndicator(state: OmvCardViewState)
    }

    interface OmvCardSimpleView : Architecture.Screen<OmvCardSimplePresenter>, BaseView {
        fun render(state: OmvCardViewState)
        fun goToWalletPressed(): Observable<Any>
    }

    interface OmvCardPresenter : Architecture.Presenter {
        /**
         * Nullable result: callers must handle the case where no virtual card bitmap is available.
         */
        fun getVirtualCardVisible(): Bitmap?
        fun sendAnalyticsCard(isCardVirtual: Boolean)
        fun goToLinkCardScreen()
        fun goToRequestCardScreen()
        fun goToVirtualPotScreen()

    }

    interface OmvCardSimplePresenter : Architecture.Presenter {
        fun goToWalletScreen()
        fun getVirtualCardVisible(): Bitmap?
    }

    /**
     * The wallet view model offers both a network refresh (updateCustomerCards) and a redraw of
     * current data (renderCardsView).
     */
    interface OmvCardViewModel : Architecture.ViewModel<OmvCardViewState> {
        fun updateCustomerCards()
        fun renderCardsView()
        fun getVirtualBarcodeVisible(): Bitmap?
    }

    interface OmvCardUseCase : Architecture.UseCase {
        /**
         * The refresh emits the card list, which may itself be null and may contain null entries,
         * paired with a String result.
         */
        fun updateCustomerCards(): Observable<Pair<List<OmvCustomerCardDataContract.OmvCustomerCard?>?, String>>
        fun getCustomerCards(): Observable<List<OmvCustomerCardDataContract.OmvCustomerCard?>>
        fun orderCard(orderCard: OmvCustomerCardDataContract.Request.OmvOrderCard): Completable
        fun linkCard(linkCard: OmvCustomerCardDataContract.Request.OmvLinkCard): Completable
        /**
         * Returns the OkHttp Call itself rather than an Rx type, so the caller decides whether to
         * execute, enqueue or cancel the request. A Context is required, and the same is true for
         * deletion.
         */
        fun updateVirtualCardBarcode(context: Context, identifierNo: String, token: String): Call
        fun deleteVirtualCardBarcode(context: Context)

    }

    interface OmvCardRepository : Architecture.Repository {
        fun updateCustomerCards(): Observable<Pair<List<OmvCustomerCardDataContract.OmvCustomerCard?>?, String>>
        fun getCustomerCards(): Observable<List<OmvCustomerCardDataContract.OmvCustomerCard?>>
        fun orderCard(orderCard: OmvCustomerCardDataContract.Request.OmvOrderCard): Completable
        fun linkCard(linkCard: OmvCustomerCardDataContract.Request.OmvLinkCard): Completable
        fun updateVirtualCardBarcode(context: Context, identifierNo: String, token: String): Call
        fun deleteVirtualCardBarcode(context: Context)

    }

    interface OmvOrderCardView : Architecture.Screen<OmvOrderCardPresenter>, BaseView {
        fun render(state: OmvOrderCardViewState)
        /**
         * Each button Observable emits Any, so subscribers react only to the press and not to a
         * value.
         */
        fun onOrderCardPressed(): Observable<Any>
        fun onLocationPressed(): Observable<Any>
        fun invalidateForm()
        fun requestToolbarFocus()
        fun scrollToError()
        fun hideKeyboard()
        /**
         * Builds the order request from the form fields currently on screen.
         */
        fun getRequestData(): OmvCustomerCardDataContract.Request.OmvOrderCard
    }

    interface OmvOrderCardPresenter : Architecture.Presenter {
    }

    interface OmvOrderCardViewModel : Architecture.ViewModel<OmvOrderCardViewState> {
        fun orderCard(orderCard: OmvCustomerCardDataContract.Request.OmvOrderCard)
        fun useCurrentLocationAction()
        fun rendered()
    }

    interface OmvConfirmationOrderCardView : Architecture.Screen<OmvConfirmationOrderCardPresenter>, BaseView {
        fun buttonContinuePressed(): Observable<Any>
    }

    interface OmvConfirmationOrderCardPresenter : Architecture.Presenter {
    }

    interface OmvLinkCardView : Architecture.Screen<OmvLinkCardPresenter>, BaseView {
        fun render(state: OmvCardLinkViewState)
        fun linkMyCardPressed(): Observable<Any>
        /**
         * Emits the card number text as the user edits it; the view model receives it through its
         * own cardNumberChanged.
         */
        fun cardNumberChanged(): Observable<String>
        fun hideProgressBar()
        fun invalidateForm()
        fun requestToolbarFocus()
    }

    interface OmvLinkCardPresenter : Architecture.Presenter {
        fun sendAnalyticsCardScanner()
        /**
         * Card-number validation is offered both here and as isCardNumberValid on the view model,
         * which takes no argument and so checks state it already holds.
         */
        fun validateCardNumber(cardNumber: String): Boolean
    }

    interface OmvLinkCardViewModel : Architecture.ViewModel<OmvCardLinkViewState> {
        fun linkMyCard()
        fun cardNumberChanged(cardNumber: String)
        fun isCardNumberValid(): Boolean
    }

    interface OmvLinkCardConfirmationView : Architecture.Screen<OmvLinkCardConfirmationPresenter>, BaseView {
        fun buttonContinuePressed(): Observable<Any>
    }

    interface OmvLinkCardConfirmationPresenter : Architecture.Presenter {
    }

    /**
     * Result and error types for the address lookup, with an unsupported country kept apart from
     * other failures.
     */
    class GetAddressSuccessResult : SuccessResult()
    class GetAddressException : Exception()
    class GetAddressUnsupportedCountryException : Exception()


    companion object {
        /**
         * ID is a compile-time constant, while the identifier codes below are plain vals; each
         * code's value is the same text as its name.
         */
        const val ID = "id"

        val IDENTIFIER_NOT_FOUND = "IDENTIFIER_NOT_FOUND"
        val IDENTIFIER_ALREADY_USED_BY_CUSTOMER = "IDENTIFIER_ALREADY_USED_BY_CUSTOMER"
        val IDENTIFIER_ALREADY_USED_BY_ACCOUNT = "IDENTIFIER_ALREADY_USED_BY_ACCOUNT"
        val IDENTIFIER_INVALID_ACCOUNT_TYPE_ASSIGNMENT = "IDENTIFIER_INVALID_ACCOUNT_TYPE_ASSIGNMENT"
    }
}
