/*
 * Declares the transactions feature's contracts: a repository and a use case for transaction data,
 * presenter, view-model and view interfaces for the filter and details screens, shared constants,
 * the two view states and the navigation routes. Data calls come in pairs: a get returns an
 * Observable stream, and a matching update returns a Single or Completable. The use case repeats
 * the repository's calls and adds a forceUpdate flag to two of the updates. Each view renders one
 * view state, and the filter presenter and filter view model declare the same filter operations.
 */
package com.talronor.clm.mobile.enterprise.omv.transactions

import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract
import com.talronor.clm.mobile.enterprise.omv.transactions.data.model.OmvTransactionDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.FilterItem
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.Serializable

interface OmvTransactionsContract {

    interface OmvTransactionsRepository: Architecture.Repository, Architecture.LocalRepository {
        fun getTransactions(predicate: Predicate? = null): Observable<List<OmvTransactionDataContract.OmvTransaction>>
        fun updateTransactions(): Single<Pair<Int, Boolean>>
        /**
         * Paged update: firstResult is the start offset and maxResult the page size, and only a
         * Boolean is returned.
         */
        fun updateTransactions(firstResult: Int, maxResult: Int): Single<Boolean>

        fun getHouseholdMemberTransactions(customerId: Long, predicate: Predicate? = null): Observable<List<OmvTransactionDataContract.OmvHouseholdMemberTransaction>>
        fun updateHouseholdMemberTransactions(customerId: Long): Completable

        /**
         * The result is wrapped in ClmOptional because RxJava 2 streams cannot emit null, so a
         * missing transaction is sent as an empty optional.
         */
        fun getHouseholdMemberTransactionDetails(transactionId: Long): Observable<ClmOptional<OmvTransactionDataContract.OmvHouseholdMemberTransaction>>

        fun getTransactionDetails(transactionId: Long): Observable<ClmOptional<OmvTransactionDataContract.OmvTransaction>>
        fun updateTransactionDetails(transactionId: Long): Completable
    }

    interface OmvTransactionUseCase: Architecture.UseCase {
        fun getTransactions(predicate: Predicate? = null): Observable<List<OmvTransactionDataContract.OmvTransaction>>
        /**
         * forceUpdate defaults to false. The paged overload below has no such flag.
         */
        fun updateTransactions(forceUpdate: Boolean = false): Single<Pair<Int, Boolean>>
        fun updateTransactions(firstResult: Int, maxResult: Int): Single<Boolean>

        fun getHouseholdMemberTransactions(customerId: Long, predicate: Predicate? = null): Observable<List<OmvTransactionDataContract.OmvHouseholdMemberTransaction>>
        /**
         * As with updateTransactions, forceUpdate defaults to false, so callers can leave it out.
         */
        fun updateHouseholdMemberTransactions(customerId: Long, forceUpdate: Boolean = false): Completable

        fun getHouseholdMemberTransactionDetails(transactionId: Long): Observable<ClmOptional<OmvTransactionDataContract.OmvHouseholdMemberTransaction>>

        fun getTransactionDetails(transactionId: Long): Observable<ClmOptional<OmvTransactionDataContract.OmvTransaction>>
        fun updateTransactionDetails(transactionId: Long): Completable
    }

    interface OmvTransactionFilterPresenter: Architecture.Presenter {
        fun applyFilter()
        fun onDateFromChange(newDateFrom: Long)
        fun onDateToChange(newDateTo: Long)
        fun setSelectDateFilterActive(value: Boolean)
        fun clearAllFilter()
        fun setIsActiveFilter(position: Int, isActive: Boolean)
        fun getFromDate(): Long
        fun getToDate(): Long
    }

    /**
     * Declares the same filter operations as OmvTransactionFilterPresenter, typed to
     * OmvTransactionFilterViewState.
     */
    interface OmvTransactionFilterViewModel:
        Architecture.ViewModel<OmvTransactionFilterViewState> {

        fun onDateFromChange(newDateFrom: Long)
        fun onDateToChange(newDateTo: Long)
        fun setSelectDateFilterActive(value: Boolean)
        fun applyFilter()
        fun clearAllFilter()
        fun getFromDate(): Long
        fun getToDate(): Long
        fun setIsActiveFilter(position: Int, isActive: Boolean)
    }

    interface OmvTransactionFilterView:
        Architecture.Screen<OmvTransactionFilterPresenter>, BaseView {

        fun render(state: OmvTransactionFilterViewState)
    }

    interface OmvTransactionDetailsPresenter: Architecture.Presenter
    interface OmvTransactionDetailsViewModel: Architecture.ViewModel<OmvTransactionDetailsViewState>

    interface OmvTransactionDetailsView:
        Architecture.Screen<OmvTransactionDetailsPresenter>, BaseView {

        fun render(state: OmvTransactionDetailsViewState)
    }

    companion object {
        const val APP_BAR_VERTICAL_OFFSET = 110f
        /**
         * Computed in Int arithmetic: 24 * 60 * 60 * 1000 = 86,400,000, which fits within Int's
         * limit of about 2.1 billion.
         */
        const val DAY_IN_MILLIS = 24 * 60 * 60 * 1000
        /**
         * Transaction field names kept as string constants, so every place that names these fields
         * by string uses the same spelling.
         */
        const val TRANSACTION_DATELONG_FIELD = "dateLong"
        const val TRANSACTION_DATE_FIELD      = "date"
        const val TRANSACTION_POINTS_FIELD    = "points"

        /**
         * The filter item kinds are numbered 0 to 2.
         */
        const val FILTER_ITEM_POINTS_TYPE = 0
        const val FILTER_ITEM_PERIOD = 1
        const val FILTER_ITEM_BUTTONS = 2

        /**
         * Period options are declared out of numeric order, but their values are the distinct
         * numbers 0 to 4. They overlap with the item kinds above and the point types below, so a
         * value has meaning only within its own group.
         */
        const val FILTER_ALL_HISTORY = 3
        const val FILTER_SELECT_DATES = 4
        const val FILTER_LAST_30 = 0
        const val FILTER_THIS_YEAR = 1
        const val FILTER_LAST_6_MONTHS = 2

        /**
         * The point-type options reuse 0 and 1 from the other groups.
         */
        const val FILTER_EARNED_POINTS = 0
        const val FILTER_BURNED_POINTS = 1
    }

    /**
     * dateFrom and dateTo are var and filterPredicate is a MutableList, so these can change in
     * place without copy(). Both dates default to 0.
     */
    data class OmvTransactionFilterViewState(
        override val stateSync: String = "",
        override val stateNetwork: String = "",
        val showProgress: Boolean = false,
        val filterPredicate: MutableList<FilterItem> = mutableListOf(),
        var dateFrom: Long = 0,
        var dateTo: Long = 0
    ) : BaseViewModel.ApplicationViewState

    /**
     * Both transaction and location default to null, so an empty state exists before any data
     * arrives.
     */
    data class OmvTransactionDetailsViewState(
        val transaction: OmvTransactionDataContract.OmvTransaction? = null,
        val location: OmvLocationDataContract.OmvLocation? = null,
        override val stateSync: String = "",
        override val stateNetwork: String = "",
        val showProgress: Boolean = false
    ) : BaseViewModel.ApplicationViewState

    /**
     * Routes are Serializable. The filter route carries no data, so it is a single object, while
     * the details route carries the id of the transaction to open.
     */
    sealed class OmvTransactionRoutes: Serializable {
        object OmvTransactionFilterRoute: OmvTransactionRoutes()
        class OmvTransactionDetailsRoutes(val transactionId: Long): OmvTransactionRoutes()
    }
}
