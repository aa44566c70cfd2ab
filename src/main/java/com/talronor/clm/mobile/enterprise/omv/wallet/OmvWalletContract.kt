/*
 * Defines the wallet feature's contract, one view, view-model and presenter interface for each
 * screen: wallet list, card details, add card, edit card, customer card details and card scanner.
 * Views receive whole state objects through render, and several of them expose user taps as
 * Observables for presenters to subscribe to. Stored cards are handled by a use case that mirrors
 * its repository method for method, with Rx return types throughout. Serializable route classes
 * carry a card id, or a scanned number with its barcode format, from one screen to the next. A
 * shared companion object holds length limits, barcode formats, transaction type codes and the
 * card colour palette.
 */
package com.talronor.clm.mobile.enterprise.omv.wallet

import android.view.View
import com.talronor.clm.mobile.enterprise.omv.balance.data.model.OmvBalanceDataContract.OmvBalance
import com.talronor.clm.mobile.enterprise.omv.card.data.model.OmvCustomerCardDataContract.OmvCustomerCard
import com.talronor.clm.mobile.enterprise.omv.member.data.model.OmvMemberDataContract.OmvCustomerDetails
import com.talronor.clm.mobile.enterprise.omv.transactions.data.model.OmvTransactionDataContract.OmvTransaction
import com.talronor.clm.mobile.enterprise.omv.util.dictionary.data.model.OmvDictionary
import com.talronor.clm.mobile.enterprise.omv.wallet.data.model.OmvWalletDataContract.OmvCard
import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.color_dialog.ColorBottomSheetDialog.ColorDialogListener
import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.scanner.OmvCardDetector
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel.ApplicationViewState
import com.talronor.clm.mobileapp.core.presentation.CLMCountPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.otaliastudios.cameraview.CameraView
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.Serializable

/**
 * Namespace interface only; its nested types and companion members are reached as
 * OmvWalletContract.Name, and it declares no methods of its own.
 */
interface OmvWalletContract {
    interface OmvWalletView : Architecture.Screen<OmvWalletPresenter>, BaseView {
        fun render(state: OmvWalletViewState)
        fun renderToolbar()
        /**
         * Unlike the customer-card screen's variant, this one takes the target View as well as the
         * state, so the caller chooses where the card is drawn.
         */
        fun renderCustomerCard(view: View, state: OmvWalletViewState)
        /**
         * Declared as a pair with revertScreenFullBrightness; nothing in this contract enforces
         * that one follows the other.
         */
        fun setScreenFullBrightness()
        fun revertScreenFullBrightness()
    }

    interface OmvWalletViewModel : Architecture.ViewModel<OmvWalletViewState> {
        fun updateCustomerCards()
    }

    interface OmvWalletPresenter : Architecture.Presenter {
        fun toCustomerCardDetails()
        /**
         * The two strings match the fields of OmvWalletCardData, the payload that
         * OmvAddCardNumberRoute carries.
         */
        fun toAddCard(cardNumber: String, barcodeFormat: String)
        fun toDetails(id: Long)
        fun onAddCardClicked()
    }

    interface OmvCardDetailsView : Architecture.Screen<OmvCardDetailsPresenter>, BaseView {
        fun render(state: OmvCardDetailsViewState)
        /**
         * Observable<Any> means only the fact of the event matters; no emitted value type is
         * promised.
         */
        fun onEditPressed(): Observable<Any>
        fun onDeletePressed(): Observable<Any>
        fun setScreenFullBrightness()
        fun revertScreenFullBrightness()
    }

    interface OmvCardDetailsViewModel : Architecture.ViewModel<OmvCardDetailsViewState> {
        fun deleteCard()
    }

    interface OmvCardDetailsPresenter : Architecture.Presenter {
        fun onDeleteClick()
        fun goToEditCard()
    }

    interface OmvAddCardDetailsView : Architecture.Screen<OmvAddCardDetailsPresenter>, BaseView {
        fun render(state: OmvAddCardDetailsViewState)
        fun cardNumberChanged(): Observable<String>
        fun cardNameChanged(): Observable<String>

        /**
         * Each tap stream emits Any; the card number and name streams emit the current text as
         * String.
         */
        fun onCardColorPressed(): Observable<Any>
        fun onAddCardPressed(): Observable<Any>
        fun onCancelPressed(): Observable<Any>
        fun hideEmptyCardNameError()
        fun hideEmptyCardNumberError()
        fun showEmptyCardNameError()
        fun showEmptyCardNumberError()
        fun setNewCardNumber(value: String)
    }

    /**
     * Also a ColorDialogListener, so callbacks from the colour bottom sheet go straight to the
     * view model that owns the selected colour.
     */
    interface OmvAddCardDetailsViewModel : Architecture.ViewModel<OmvAddCardDetailsViewState>,
                                           ColorDialogListener {
        /**
         * Answers synchronously with a Boolean, while saveCard and replaceCard return Unit, so the
         * caller decides which of the two to run from this result.
         */
        fun checkIfCardExist(): Boolean
        fun onBarcodeFormatChanged(barcodeFormat: String)
        fun onCardNameChanged(newName: String)
        fun onCardNumberChanged(newNumber: String)
        fun saveCard()
        fun replaceCard()
    }

    interface OmvAddCardDetailsPresenter : Architecture.Presenter {
        fun onBackClick()
        fun startScanner()
        fun onCardColorClick()
        fun onAddCardClick()
        fun onCancelClick()
    }

    interface OmvEditCardDetailsView : Architecture.Screen<OmvEditCardDetailsPresenter>, BaseView {
        fun render(state: OmvEditCardDetailsViewState)
        fun cardNumberChanged(): Observable<String>
        fun cardNameChanged(): Observable<String>

        fun onCardColorPressed(): Observable<Any>
        fun onSavePressed(): Observable<Any>
        fun onDiscardChangesPressed(): Observable<Any>
        fun hideEmptyCardNameError()
        fun hideEmptyCardNumberError()
        fun showEmptyCardNameError()
        fun showEmptyCardNumberError()
        fun setNewCardNumber(value: String)
    }

    /**
     * Declares exactly the same operations as the add-card view model; only the state type
     * differs.
     */
    interface OmvEditCardDetailsViewModel : Architecture.ViewModel<OmvEditCardDetailsViewState>,
                                            ColorDialogListener {
        fun checkIfCardExist(): Boolean
        fun onBarcodeFormatChanged(barcodeFormat: String)
        fun onCardNameChanged(newName: String)
        fun onCardNumberChanged(newNumber: String)
        fun saveCard()
        fun replaceCard()
    }

    interface OmvEditCardDetailsPresenter : Architecture.Presenter {
        fun startScanner()
        fun onCardColorClick()
        fun onSaveClick()
        fun onDiscardChangesClick()
    }

    interface OmvCustomerCardDetailsView : Architecture.Screen<OmvCustomerCardDetailsPresenter>, BaseView {
        fun render(state: OmvCustomerCardDetailsViewState)
        fun renderToolbar()
        fun renderCustomerCard(state: OmvCustomerCardDetailsViewState)
        fun renderTransaction(view: View, transaction: Any)
        fun setScreenFullBrightness()
        fun revertScreenFullBrightness()
    }

    interface OmvCustomerCardDetailsViewModel : Architecture.ViewModel<OmvCustomerCardDetailsViewState> {
        fun updateTransactions()
        fun nextUpdateTransactions()
        fun updateCustomerCards()
    }

    interface OmvCustomerCardDetailsPresenter : Architecture.Presenter {
        fun toDetails(transactionId: Long)
        fun updateTransactions()
        /**
         * Returns an Int page size; the matching state field is transactionsMaxResult in
         * OmvCustomerCardDetailsViewState.
         */
        fun getTransactionsMaxResult(): Int
        fun toFilter()
        fun shouldUpdate(): Boolean
        /**
         * An abstract var in an interface, so every implementation must supply both a getter and a
         * setter.
         */
        var updatingFlag: Boolean
    }

    interface OmvCardScannerView : Architecture.Screen<OmvCardScannerPresenter>, BaseView {
        fun render(state: OmvCardScannerViewState)
        /**
         * Hands the presenter the CameraView widget from the otaliastudios camera library, and
         * openScanner then receives the detector to run.
         */
        fun getCameraViewFromView(): CameraView
        fun openScanner(detector: OmvCardDetector)
    }

    interface OmvCardScannerViewModel : Architecture.ViewModel<OmvCardScannerViewState>

    interface OmvCardScannerPresenter : Architecture.Presenter {
        fun toAddCard(cardNumber: String, barcodeFormat: String)
        fun openScanner()
        fun onAddCardClicked()
    }

    interface OmvWalletUseCase : Architecture.UseCase {
        /**
         * Defaults to null for every predicate here only; the repository method below has no
         * defaults, so the use case must pass all three explicitly when delegating.
         */
        fun getCards(sort: CLMSortPredicate? = null, filterPredicate: CLMFilterPredicate? = null, clmCountPredicate: CLMCountPredicate? = null): Observable<List<OmvCard>>
        /**
         * Emits ClmOptional-wrapped values on an Observable, whereas getCardDetailsToEdit returns
         * a Single that delivers one card or an error and then ends.
         */
        fun getCardDetails(cardId: Long): Observable<ClmOptional<OmvCard>>
        fun getCardDetailsToEdit(cardId: Long): Single<OmvCard>
        fun saveCard(card: OmvCard): Completable
        /**
         * Single<Long> produces one id per subscription; each new subscription runs the work
         * again.
         */
        fun getNextId(): Single<Long>
        fun deleteCard(cardId: Long): Completable
        fun updateCards(): Completable
    }

    /**
     * Extends both Repository and LocalRepository, so implementations must satisfy both base
     * contracts.
     */
    interface OmvWalletRepository : Architecture.Repository, Architecture.LocalRepository {
        fun getCards(sort: CLMSortPredicate?, filterPredicate: CLMFilterPredicate?, clmCountPredicate: CLMCountPredicate?): Observable<List<OmvCard>>
        fun getCardDetails(cardId: Long): Observable<ClmOptional<OmvCard>>
        fun getCardDetailsToEdit(cardId: Long): Single<OmvCard>
        fun saveCard(card: OmvCard): Completable
        fun getNextId(): Single<Long>
        fun deleteCard(cardId: Long): Completable
        fun updateCards(): Completable
    }

    /**
     * Defaults give an empty screen: empty lists, null customer data, zero ids and balances.
     * cardStatusList is a var, so it can be reassigned on an existing instance without copy(), and
     * it still takes part in equals and hashCode.
     */
    data class OmvWalletViewState(override val stateSync: String = "",
                                  override val stateNetwork: String = "",
                                  val showProgress: Boolean = false,
                                  var cardStatusList: List<OmvDictionary> = listOf(),
                                  val cardsUpdated: Boolean = false,
                                  val cards: List<OmvCard> = listOf(),
                                  val customerCard: OmvCustomerCard? = null,
                                  val customerId: Long = 0,
                                  val customer: OmvCustomerDetails? = null,
                                  val balances: List<OmvBalance> = listOf(),
                                  val householdBalance: Long = 0,
                                  val customerCardTypeCode: String = ""
    ) : ApplicationViewState

    /**
     * cardDeleted starts false, and card is null until loaded.
     */
    data class OmvCardDetailsViewState(
            val card: OmvCard? = null,
            val cardDeleted: Boolean = false,
            val showProgress: Boolean = false,
            override val stateNetwork: String = "",
            override val stateSync: String = ""
    ) : ApplicationViewState

    /**
     * Transactions are grouped under String keys in a Map. allFetched defaults to true, unlike the
     * other flags, and updatingTransactions is a var that can be changed in place.
     */
    data class OmvCustomerCardDetailsViewState(
            val showProgress: Boolean = false,
            val customerCard: OmvCustomerCard? = null,
            val transactions: Map<String, List<OmvTransaction>> = mapOf(),
            val activeFilter: Int = 0,
            val customerId: Long = 0,
            val householdBalance: Long = 0,
            val customer: OmvCustomerDetails? = null,
            val balances: List<OmvBalance> = listOf(),
            val allFetched: Boolean = true,
            val transactionsMaxResult: Int = 0,
            val isLimited: Boolean = false,
            val transactionsCountFromApi: Int = 0,
            var updatingTransactions: Boolean = false,
            override val stateNetwork: String = "",
            override val stateSync: String = ""
    ) : ApplicationViewState

    data class OmvCardScannerViewState(override val stateSync: String = "",
                                       override val stateNetwork: String = ""
    ) : ApplicationViewState

    /**
     * Both colour strings default to colors[0].first, which is "#32c5ff". Because colors lives in
     * the companion object, it is initialised before any state instance reads it.
     */
    data class OmvAddCardDetailsViewState(
        val cards: List<OmvCard> = listOf(),
        var cardNumber: String = "",
        var barcodeFormat: String = "",
        var cardName: String = "",
        var selectedColor: Int = 0,
        var selectedCardColor1: String = colors[0].first,
        var selectedCardColor2: String = colors[0].first,
        val cardSaved: Boolean = false,
        val isNewCard: Boolean = false,
        val showProgress: Boolean = false,
        override val stateNetwork: String = "",
        override val stateSync: String = ""
    ) : ApplicationViewState

    /**
     * Holds the whole card being edited, rather than separate number and name fields as in the
     * add-card state.
     */
    data class OmvEditCardDetailsViewState(
        val cards: List<OmvCard> = listOf(),
        val card: OmvCard? = null,
        var selectedColor: Int = 0,
        val cardSaved: Boolean = false,
        val showProgress: Boolean = false,
        override val stateNetwork: String = "",
        override val stateSync: String = ""
    ) : ApplicationViewState

    /**
     * A sealed hierarchy, so a when over it can be exhaustive. Object routes carry no data, and
     * class routes carry an id or card data. Every carried type must also be Serializable for Java
     * serialization to succeed.
     */
    sealed class OmvWalletRoutes: Serializable {
        object OmvWalletRoute : OmvWalletRoutes()
        object OmvCustomerCardDetailsRoute : OmvWalletRoutes()
        object OmvCardScannerRoute : OmvWalletRoutes()

        /**
         * OmvWalletCardData implements Serializable for this reason; a non-serializable field here
         * would make serializing the route throw NotSerializableException.
         */
        class OmvAddCardNumberRoute(val cardData: OmvWalletCardData) : OmvWalletRoutes()
        class OmvWalletDetailsRoutes(val cardId: Long): OmvWalletRoutes()
    }

    sealed class OmvCardDetailsRoutes: Serializable {
        class OmvCardEditRoute(val cardId: Long): OmvCardDetailsRoutes()
    }

    /**
     * Both fields default to empty strings, so a route can be built without scan results.
     */
    class OmvWalletCardData(
        val cardNumber: String = "",
        val barcodeFormat: String = ""
    ) : Serializable


    companion object {
        const val CARD_NAME_MAX_LENGTH = 25
        /**
         * The limit differs from the name limit: 48 characters for ids against 25 for names.
         */
        const val CARD_ID_MAX_LENGTH = 48
        const val DEFAULT_BARCODE_FORMAT = "CODE_128"
        /**
         * Holds the same "CODE_128" value as the default, but as a separate constant, so
         * customer-card and wallet-card formats can be changed independently.
         */
        const val CUSTOMER_CARD_BARCODE_FORMAT = "CODE_128"
        const val ID = "id"
        /**
         * Transaction type codes compared as exact, case-sensitive strings.
         */
        const val TRANSACTION_TYPE_BURN_CASHBACK = "BURN_CASHBACK"
        const val TRANSACTION_TYPE_BURN_EXPIRY = "BURN_EXPIRY"
        const val TRANSACTION_TYPE_BURN = "BURN"
        const val TRANSACTION_TYPE_EARN_OFFSET = "EARN_OFFSET"
        const val TRANSACTION_TYPE_EARN = "EARN"
        const val TRANSACTION_TYPE_EARN_REFUND_BURN = "EARN_REFUND_BURN"
        const val TRANSACTION_TYPE_BURN_REFUND_EARN = "BURN_REFUND_EARN"
        const val TRANSACTION_TYPE_EARN_REFUND_CASHBACK = "EARN_REFUND_CASHBACK"
        const val TRANSACTION_TYPE_BURN_CANCELLATION_EARN = "BURN_CANCELLATION_EARN"
        const val TRANSACTION_TYPE_EARN_CANCELLATION_BURN = "EARN_CANCELLATION_BURN"

        // Splits an 8-character card number into two groups of four
        fun getFormattedCardNumberDetailsFromJoCard(number: String): String{
            // slice takes inclusive ranges, so "12345678" becomes "1234 5678". Any other length is
            // returned unchanged, for example "1234567", or an empty string.
            return if (number.length == 8) number.slice(0..3) + " " + number.slice(4..7) else number
        }

        /**
         * A different value from MOBILE_VIRTUAL_CARD_TYPE_CODE below, which is the string of its
         * own name.
         */
        const val CustomerCardTypeCode = "virtual"
        const val CustomerCardStatusActive = "A"

        /**
         * Twelve pairs of hex colours. The first eight have a null second colour and the last four
         * have two colours. "#767676" appears both alone (index 7) and paired with "#bababa"
         * (index 9), so a first colour alone does not identify an entry.
         */
        val colors = listOf(
            "#32c5ff" to null,
            "#4a5de2" to null,
            "#e02020" to null,
            "#fac015" to null,
            "#a03164" to null,
            "#268659" to null,
            "#000000" to null,
            "#767676" to null,
            "#fac115" to "#edfe31",
            "#767676" to "#bababa",
            "#a13165" to "#fe4097",
            "#e02120" to "#fabf15"
        )

        const val VIEW_TYPE_CUSTOMER_CARD = 1
        const val VIEW_TYPE_ITEMS_DATES = 1
        /**
         * Transaction rows use 0, and date rows use 1, the same value as VIEW_TYPE_CUSTOMER_CARD.
         */
        const val VIEW_TYPE_ITEMS_TRANSACTIONS = 0
        /**
         * The value 2 is used by no other view-type constant here.
         */
        const val VIEW_TYPE_MORE_CARDS = 2

        const val MOBILE_VIRTUAL_CARD_TYPE_CODE = "MOBILE_VIRTUAL_CARD_TYPE_CODE"
    }
}
