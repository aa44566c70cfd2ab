/*
 * Loads one order by its transaction id and keeps a view state holding the order, the rewards
 * found for it and the default currency symbol. All work starts in the init block, which
 * subscribes three streams: the order details through an injected observer, an order update whose
 * result is discarded, and the default currency symbol. When an order arrives, the inner observer
 * stores it and, if it carries rewards, requests reward details for their price plan codes, then
 * stores that list. Every subscription is added to the base view model's disposables.
 */
package com.talronor.clm.mobileapp.transaction.presentation

import android.app.Application

import com.talronor.clm.mobileapp.core.domain.currency.CurrencyContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.talronor.clm.mobileapp.transaction.data.model.Order
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class TransactionOrderDetailsViewModel(private val app : Application, val transactionId : Long) : BaseViewModel<TransactionContract.TransactionOrderDetailsViewState>(app), TransactionContract.TransactionOrderDetailsViewModel {

    /**
     * Observer type fetched from the injector with this view model as argument; it receives
     * optional orders and can be disposed like any subscription.
     */
    interface Observers {
        interface GetTransactionOrderDetails : Observer<ClmOptional<Order>>, Disposable
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order, so these three fields
     * must stay above the init block that reads them.
     */
    private val useCase : TransactionContract.TransactionUseCase = injector(app).instance()
    private val getTransactionDetailsObserver : Observers.GetTransactionOrderDetails = injector(app).with(this).instance()
    private val currencyUseCase : CurrencyContract.CurrencyUseCase = injector(app).instance()

    override fun getDefaultViewState(): TransactionContract.TransactionOrderDetailsViewState {
        return TransactionContract.TransactionOrderDetailsViewState(
        )    }

    init {
        // subscribeWith returns the observer itself, which is also a Disposable, so it can be
        // registered directly.
        val subscription = useCase.getOrderDetails(transactionId)
            .subscribeWith(getTransactionDetailsObserver)
        addToDisposables(subscription)

        // The update's outcome is not used; giving an empty onError stops a failed update from
        // surfacing as an unhandled Rx error.
        addToDisposables(
            useCase.updateOrder(transactionId)
                .subscribeBy(onError = {}, onComplete = {})
        )
        val subscriptionCurrency = currencyUseCase.getDefaultCurrencySymbol()
            .subscribeWith(ViewModelObserver<String>(this) {
                // copy keeps the order and rewards already in the state and replaces only the
                // symbol.
                setState(getState().copy(defaultCurrencySymbol = it))
            })

        subscriptionCurrency.addTo(disposables)

    }


    inner class GetTransactionOrderDetails : ViewModelObserver<ClmOptional<Order>>(this@TransactionOrderDetailsViewModel), Observers.GetTransactionOrderDetails {
        override fun onNext(t: ClmOptional<Order>) {
            // An empty optional leaves the state untouched and starts no rewards lookup.
            if (t.value != null) {
                setState(getState().copy(order = t.value))
                // Both a null and an empty reward list skip the lookup.
                if (t.value?.rewards != null && t.value?.rewards?.isNotEmpty() == true) {
                    // Rewards of the order are looked up by the price plan codes of its items
                    val pricePlanCodes = arrayListOf<String>()
                    // One entry per reward, in order, with duplicates kept.
                    t.value?.rewards?.map {
                        pricePlanCodes.add(it.pricePlanCode)
                    }
                    // The code list is passed as the injector's argument to build the Single; each
                    // order emission that has rewards starts one more lookup.
                    val subscription = injector(app).with(pricePlanCodes).instance<Single<List<TransactionContract.TransactionReward>>>()
                        .subscribeWith(ViewModelSingleObserver<List<TransactionContract.TransactionReward>>(this@TransactionOrderDetailsViewModel) {
                            // The fetched list replaces any rewards stored earlier.
                            setState(getState().copy(transactionRewards = it))
                        })
                    subscription.addTo(disposables)
                }
            }
        }
    }
}
