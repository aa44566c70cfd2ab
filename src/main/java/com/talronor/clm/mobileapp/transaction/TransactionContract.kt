/*
 * Declares the contract for the transaction feature: presenter, use case, repository, view and
 * view model interfaces, the immutable view states those views render, serializable navigation
 * routes and shared constants. Judging by the signatures, read methods return Observable streams,
 * fetch methods return Single and update methods return Completable. View models are typed by a
 * view state and views render that state, so screen data moves as whole state objects rather than
 * as separate setters. The data classes get value equality and copy from Kotlin.
 */
package com.talronor.clm.mobileapp.transaction

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.transaction.data.model.Order
import com.talronor.clm.mobileapp.transaction.data.model.Transaction
import com.talronor.clm.mobileapp.transaction.data.model.TransactionDetailsItem

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.io.Serializable
import java.util.Date

interface TransactionContract {

    /**
     * The navigation methods take a bare Long id, so the presenter is the point where a list row
     * is turned into a route.
     */
    interface TransactionPresenter: Architecture.Presenter
    {
        fun showDialog()
        fun toDetails(id: Long)
        fun toOrder(id: Long)
        fun onSearchClicked()
    }

    interface TransactionUseCase: Architecture.UseCase
    {
        // Both sides of each pair are nullable, so one list can carry a Transaction, an Order or
        // both per row, and every consumer must handle null on either side.
        fun getTransactionsAndOrders(filterPredicate: Predicate? = null): Observable<List<Pair<Transaction?, Order?>>>

        fun getTransactions(filterPredicate: Predicate? = null): Observable<List<Transaction>>

        fun getOrders(filterPredicate: Predicate? = null): Observable<List<Order>>

        fun getLastTransactions(count: Int): Observable<List<Transaction>>

        // ClmOptional wraps a value that may be absent, because an RxJava 2 Observable cannot emit
        // null.
        fun getTransaction(transactionId: Long): Observable<ClmOptional<Transaction>>

        // A Completable signals only completion or an error, so callers re-read data through the
        // get methods afterwards; fromDate defaults to null.
        fun updateTransactions(fromDate: Date? = null): Completable

        fun updateOrders(): Completable

        fun updateOrder(transactionId: Long): Completable

        fun updateTransaction(transactionId: Long): Completable

        fun getOrderDetails(orderId: Long): Observable<ClmOptional<Order>>
    }

    /**
     * The get methods return Observable streams that may emit more than once, the fetch methods
     * return a Single with exactly one value or an error, and save returns nothing.
     */
    interface TransactionRepository: Architecture.Repository, Architecture.LocalRepository
    {
        fun getTransactionDetails(transactionId: Long): Observable<ClmOptional<Transaction>>

        fun getTransactions(filterPredicate: Predicate? = null): Observable<List<Transaction>>

        fun getOrders(filterPredicate: Predicate? = null): Observable<List<Order>>

        fun save(transactions: List<Transaction>)

        fun fetchTransactions(fromDate: Date? = null): Single<List<Transaction>>

        fun fetchTransactionDetails(transactionId: Long): Single<Transaction>

        fun getOrderDetails(orderId: Long): Observable<ClmOptional<Order>>

        fun fetchOrders(): Single<List<Order>>

        fun fetchOrderDetails(orderId: Long): Single<Order>
    }

    /**
     * Adds no members; it only gives the transaction feature its own type for a synchronization
     * interval.
     */
    interface TransactionSynchronizationInterval: DataSynchronizationContract.SynchronizationInterval

    interface TransactionView: Architecture.Screen<TransactionPresenter>, BaseView
    {
        fun render(state: TransactionViewState)
    }

    interface TransactionViewModel: Architecture.ViewModel<TransactionViewState>
    {
        fun clearFilter()
    }

    /**
     * activeFilter is an Int with a default of 0, and filters pairs an Int with a String, so the
     * active filter is matched against the Int side of those pairs.
     */
    data class TransactionViewState(
        val transactions: List<Pair<Transaction?, Order?>> = emptyList(),
        override val stateSync: String? = null,
        override val stateNetwork: String? = null,
        val activeFilter: Int = 0,
        val filters: List<Pair<Int, String>> = listOf(),
        val isProgress: Boolean = false,
        val defaultCurrencySymbol: String =""
    ) : BaseViewModel.ApplicationViewState

    interface TransactionDetailsView: Architecture.Screen<TransactionDetailsPresenter>, BaseView
    {
        fun render(state: TransactionDetailsViewState)
        // Emits Any because only the fact of a press matters, not its value.
        fun orderPressed(): Observable<Any>
    }

    interface TransactionDetailsViewModel: Architecture.ViewModel<TransactionDetailsViewState>
    {
        fun start()
        fun retryCharge()
        val transactionId: Long
        /**
         * Declared var, so the payment list can be replaced after the view model is created.
         */
        var paymentTransactions: List<PaymentTransaction>
    }

    interface PaymentTransaction
    {
        val customerId: Long
        val id: String
        val externalId: String
        val status: String
        val paymentMethodId: String
    }

    /**
     * The constructor takes id before customerId, which is the reverse of the interface, so
     * positional calls must follow this constructor's order.
     */
    data class PaymentTransactionImpl(
        override val id: String,
        override val customerId: Long,
        override val externalId: String,
        override val status: String,
        override val paymentMethodId: String
    ) : PaymentTransaction

    interface TransactionDetailsPresenter: Architecture.Presenter {
        fun choosePayment()
        fun retryCharge()
        fun toOrderDetails(id: Long)
    }

    /**
     * Showing and disabling the retry control are separate flags, so the control can be visible
     * and disabled at the same time.
     */
    data class TransactionDetailsViewState(
        val transaction: Transaction? = null,
        override val stateSync: String? = null,
        override val stateNetwork: String? = null,
        val isShowRetry: Boolean = false,
        val langCode: String = "",
        val isDisableRetry: Boolean = false,
        val transactionDetailsList: List<TransactionDetailsItem> = emptyList(),
        val paymentStatus: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * Routes implement java.io.Serializable so they can be passed wherever a serializable payload
     * is required.
     */
    data class TransactionDetailsRoute(
        val id: Long
    ) : Serializable

    data class TransactionOrderRoute(
        val id: Long
    ) : Serializable

    /**
     * The amount is a Long, and isCreatePayment defaults to false unless the caller sets it.
     */
    data class TransactionPaymentRoute(
        val transactionId: Long,
        val paymentId: String,
        val amount: Long,
        val isCreatePayment: Boolean = false
    ) : Serializable

    data class TransactionOrderDetailsViewState(
        val order: Order? = null,
        val orderDetailsList: List<Pair<String, String>> = emptyList(),
        val transactionRewards: List<TransactionReward> = emptyList(),
        val defaultCurrencySymbol: String = "",
        override val stateNetwork: String? = null,
        override val stateSync: String? = null
    ) : BaseViewModel.ApplicationViewState

    interface TransactionOrderDetailsView : Architecture.Screen<TransactionOrderDetailsPresenter>, BaseView {
        fun render(state: TransactionOrderDetailsViewState)
    }

    interface TransactionOrderDetailsViewModel : Architecture.ViewModel<TransactionOrderDetailsViewState>

    interface TransactionOrderDetailsPresenter : Architecture.Presenter {
        fun toTransactionDetails(id: Long)
        /**
         * Returns label and value pairs of the same type as orderDetailsList in the order details
         * view state, and accepts a null order.
         */
        fun prepareModelToList(order: Order?): List<Pair<String, String>>
    }

    data class TransactionReward(
        val name: String,
        val rating: Float?,
        val imageId: String?,
        val pricePlan: TransactionPricePlan?
    )

    /**
     * Both fields default to zero but stay nullable and mutable, so a null value has to be set
     * explicitly.
     */
    data class TransactionPricePlan(var points: Double? = 0.0, var money: Long? = 0)

    interface TransactionViewItem {
        val label: String
        val value: String
        val viewType: Int
    }

    /**
     * A plain class, not a data class, so two items with the same label and value are not equal;
     * viewType defaults to VIEW_TYPE_LIST, which is 1.
     */
    class TransactionViewItemImpl(override var label: String, override var value: String, override var viewType: Int = VIEW_TYPE_LIST): TransactionViewItem

    /**
     * Hands the transaction list to SearchContract.SearchResultData while keeping the currency
     * alongside it.
     */
    data class TransactionRenderableData(val transactions: List<Pair<Transaction?, Order?>>, val currency: String): SearchContract.SearchResultData(transactions)

    enum class TransactionPredicate
    {
        ACCEPT, UNREAD, NEW, LASTCHANCE, NEARBY, OTHER
    }

    /**
     * VIEW_TYPE_LIST and ITEM_TYPE_ORDER are both 1, and VIEW_TYPE_PAYMENT and
     * ITEM_TYPE_TRANSACTION are both 2, so an Int alone does not show which of these sets it
     * belongs to.
     */
    companion object {
        val TRANSACTION_TYPE = "type"
        val TRANSACTION_GET_REWARD = "TRANSACTION_GET_REWARD"
        val TRANSACTION_POINTS = "points"
        val TRANSACTION_TYPES_IMAGES_DICTIONARY = "PUBLIC_TRANSACTION_TYPES_IMAGES"
        val TRANSACTION_FILTER_INITIALS = "T"
        val ORDER_FILTER_INITIALS = "O"
        val VIEW_TYPE_LIST = 1
        val VIEW_TYPE_PAYMENT = 2
        val PAYMENT_GET = "PAYMENT_GET"
        val PAYMENT_STATUS = "PAYMENT_STATUS"
        val PAYMENT_RETRY_CHARGE = "PAYMENT_RETRY_CHARGE"
        val PAYMENT_CHARGE_TRANSACTION = "PAYMENT_CHARGE_TRANSACTION"
        val UPDATE_PAYMENT_TAG = "UPDATE_PAYMENT_TAG"
        val ITEM_TYPE_ORDER = 1
        val ITEM_TYPE_TRANSACTION = 2
        /**
         * These are String constants, the same type as PaymentTransaction.status and
         * paymentStatus, so comparisons between them are plain string equality.
         */
        val PAYMENT_INCOMPLETE = "INCOMPLETE"
        val PAYMENT_DECLINED = "DECLINED"
    }
}
