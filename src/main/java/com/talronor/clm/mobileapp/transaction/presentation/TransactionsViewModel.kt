/*
 * Drives the transactions screen by loading the combined transaction-and-order list through the
 * use case and keeping it in the view state, along with the sync status text, the default currency
 * symbol and the active filter count. On creation it starts the use case's transaction and order
 * updates and runs a first fetch with no filters. It then subscribes to the injected filter
 * subject, so every filter list, including the replayed current one, triggers a new fetch. Only
 * one transaction-list subscription is live at a time. Clearing the view model resets the filters
 * and the shared sort predicate.
 */
package com.talronor.clm.mobileapp.transaction.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.domain.currency.CurrencyContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMDialogViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMMapperPredicateViewToDataBase
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.talronor.clm.mobileapp.transaction.data.model.Transaction
import com.talronor.clm.mobileapp.transaction.domain.TransactionSearchComponentModel
import com.github.salomonbrys.kodein.instance
import io.reactivex.CompletableObserver
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

open class TransactionsViewModel(app: Application) :
        BaseViewModel<TransactionContract.TransactionViewState>(app),
        TransactionContract.TransactionViewModel {

    /**
     * All collaborators come from the application's Kodein injector; useCase supplies the sync
     * state, the update completables and the filtered transaction list.
     */
    protected val useCase: TransactionContract.TransactionUseCase = injector(app).instance()
    protected val parametersUseCase: ParametersContract.ParametersUseCase = injector(app).instance()
    private val currencyUseCase: CurrencyContract.CurrencyUseCase = injector(app).instance()
    private val mapperPredicate: CLMMapperPredicateViewToDataBase = injector(app).instance()

    private val transactionFilter: TransactionFilter = injector(app).instance()
    /**
     * Handle of the current transaction-list subscription, kept so getTransactions can take it out
     * of disposables before subscribing again; null until the first fetch.
     */
    private var transactionsDisposable: Disposable? = null
    /**
     * Filter list resolved under the search component tag; prepareFilters listens to it and
     * clearFilter pushes a reset copy of its current value back into it.
     */
    private val filterDataViews: BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>> =
            injector(app)
                    .instance(TransactionSearchComponentModel.COMPONENT_TAG)

    override fun getDefaultViewState(): TransactionContract.TransactionViewState =
            TransactionContract.TransactionViewState()

    init {
        state = state.copy(isProgress = true)

        // Sync state becomes display text: SYNCING gives "SYNCING", DONE_SYNCING gives "DONE", and
        // any other state gives "ERROR SYNCING"; stream errors are only logged.
        useCase.getSyncState()
                .subscribeBy(
                        onError = { error -> ClmLogger.log(error.message ?: "on error updating transactions") },
                        onNext = { syncState ->
                            val tempVS = state
                            state = tempVS.copy(stateSync = when (syncState) {
                                ApplicationContract.ApplicationState.SyncState.SYNCING -> "SYNCING"
                                ApplicationContract.ApplicationState.SyncState.DONE_SYNCING -> "DONE"
                                else -> "ERROR SYNCING"
                            })

                        }).addTo(disposables)

        // Starts the transaction update before the order update, each observed through
        // ViewModelCompletableObserver and added to disposables.
        updateTransactionsAndOrders()



        // The fetch with a descending sort and no filters runs first. The filter subject replays
        // its last value on subscribe, so prepareFilters then replaces it with the filtered fetch.
        val predicate = CLMSortPredicate().apply { order = Order.DESCENDING }
        fetchTransactions(predicate)
        prepareFilters()
        currencyUseCase.getDefaultCurrencySymbol().subscribeWith(ViewModelObserver(this, onNext = { currencyName ->
            val tempVS = state
            state = tempVS.copy(defaultCurrencySymbol = currencyName)
        })).addTo(disposables)

    }

    /**
     * Counts the active entries and stores that count before fetching; for example, three filters
     * with two active set activeFilter to 2, and an empty list gives 0 and a fetch with no
     * filters.
     */
    open fun refreshObserverAndFetchTransactions(filterViews: List<CLMFilterPredicate.FilterDataViewInterface> = emptyList()) {
        val activeFilterCount = filterViews.filter { it.isActive }.count()

        state = state.copy(activeFilter = activeFilterCount)

        // Uses the shared CLMDialogViewModel.sortPredicate rather than the descending predicate
        // built in init.
        fetchTransactions(CLMDialogViewModel.sortPredicate, filterViews, activeFilterCount)
    }

    override fun clearFilter() {
        // The reset list goes through the same subject, so any live prepareFilters subscription
        // fetches again with it.
        filterDataViews.onNext(CLMFilterPredicate.resetListFilter(filterDataViews.value))
    }


    /**
     * Each call adds another subscription to disposables, so calling it twice makes each filter
     * change fetch twice.
     */
    open fun prepareFilters() {
        filterDataViews.subscribeWith(ViewModelObserver(this, onNext = { listFilters ->
            refreshObserverAndFetchTransactions(listFilters)
        })).addTo(disposables)
    }

    protected fun fetchTransactions(
            sortPredicate: CLMSortPredicate = CLMSortPredicate(),
            filterView: List<CLMFilterPredicate.FilterDataViewInterface> = emptyList(),
            amount: Int = 0
    ) {
        // The view filters become the data-layer Predicate given to getTransactions; with no
        // filters the mapper gets an empty list.
        val filterPredicate = if (sortPredicate.packagePredicate.contains(Transaction.TRANSACTION)) mapperPredicate.mapperViewToFilter(filterView) else mapperPredicate.mapperViewToFilter(filterView)

        getTransactions(filterPredicate)

    }


    /**
     * Each call disposes the previous subscription before adding a new one to disposables.
     */
    open fun getTransactions(filterPredicate: Predicate?) {
        transactionsDisposable?.let { disposables.remove(it) }
        transactionsDisposable = useCase.getTransactionsAndOrders(filterPredicate)
                .subscribeWith(ViewModelObserver(this, onNext = { list ->
                    state = state.copy(transactions = list)
                }))
                .addTo(disposables)
    }


    open fun updateTransactionsAndOrders() {
        updateTransaction()
        updateOrders()
    }

    open fun updateOrders() {
        useCase.updateOrders().
                subscribeWith(ViewModelCompletableObserver(this))
                .addTo(disposables)
    }

    private fun updateTransaction() {
        useCase.updateTransactions()
                .subscribeWith(ViewModelCompletableObserver(this))
                .addTo(disposables)
    }

    /**
     * Resets the filters, the package predicate of the shared sort predicate that
     * fetchTransactions reads, and the subscriptions held by transactionFilter, all before the
     * base cleanup runs.
     */
    override fun onCleared() {
        clearFilter()
        CLMDialogViewModel.sortPredicate.packagePredicate = ""
        transactionFilter.clearDisposable()
        super.onCleared()

    }

    /**
     * Interfaces that join an observer type with Disposable, so a single object can be subscribed
     * with and later disposed.
     */
    interface Observers {
        interface GetTransactionObserver : Observer<List<Transaction>>, Disposable
        interface UpdateTransactionsObserver : CompletableObserver, Disposable
    }
}
