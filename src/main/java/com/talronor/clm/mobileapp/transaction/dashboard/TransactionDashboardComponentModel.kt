/*
 * Loads the transaction dashboard component. It starts a refresh of transactions and merges the
 * latest transactions with the default currency symbol into one state that is pushed to the
 * dashboard observer. Both subscriptions go into the base model's disposables, so they end when
 * those are cleared.
 */
package com.talronor.clm.mobileapp.transaction.dashboard

import com.talronor.clm.mobileapp.core.domain.currency.CurrencyContract
import com.talronor.clm.mobileapp.core.presentation.dashboard.BaseDashboardComponentModel
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentObserver
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.talronor.clm.mobileapp.transaction.data.model.Transaction
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo

class TransactionDashboardComponentModel(val useCase: TransactionContract.TransactionUseCase,
                                         val currencyUseCase: CurrencyContract.CurrencyUseCase) :
    BaseDashboardComponentModel<TransactionDashboardComponentController.Companion.TransactionDashboardDataState>() {

    override fun runTasks() {
        // The refresh runs on its own. Its failure is reported through the completable observer
        // with the given prefix and does not stop the state stream below.
        useCase.updateTransactions()
            .subscribeWith(DashboardComponentCompletableObserver(this, "Transaction update error:"))
            .addTo(disposables)

        // Three matches the three fixed item slots in the renderer. Any further items would not be
        // shown.
        val transactionObservable = useCase.getLastTransactions(3)
        val currencyObservable = currencyUseCase.getDefaultCurrencySymbol()

        // combineLatest emits nothing until both sources have emitted once. After that, a new
        // transaction list or a new symbol each produce a fresh state that pairs it with the other
        // source's latest value.
        Observable.combineLatest(transactionObservable, currencyObservable,
            BiFunction { transactions: List<Transaction>, currencySymbol: String ->
                TransactionDashboardComponentController.Companion.TransactionDashboardDataState(transactions,
                    currencySymbol)
            })
            .subscribeWith(DashboardComponentObserver(this))
            .addTo(disposables)
    }
}
