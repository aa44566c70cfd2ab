/*
 * Starts a balance refresh and subscribes to the balance stream as soon as the view model is
 * built. Each emitted list is copied into the view state. Both subscriptions are added to the base
 * class's disposables. Errors from either one are only logged, with a fixed fallback text when the
 * exception has no message.
 */
package com.talronor.clm.mobileapp.balance.presentation

import android.app.Application
import com.talronor.clm.mobileapp.balance.BalanceContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.subscribeBy

class BalanceViewModel(app: Application) : BaseViewModel<BalanceViewState>(app), BalanceContract.ViewModel {

    private val useCase = injector(app).instance<BalanceContract.UseCase>()
    init {
        addToDisposables(useCase.updateBalances()
        .subscribeBy (
                onError = { ClmLogger.log(it.message?:"on error updating balances")},
                onComplete = { ClmLogger.log("balances updated")}
        ))
        addToDisposables(useCase.getBalances().subscribeBy (
                onError = { ClmLogger.log(it.message?:"on error getting balances")},
                onNext = {
                    setState(state.copy(balances = it))

                }
        ))

    }

    override fun getDefaultViewState(): BalanceViewState = BalanceViewState()
}
