/*
 * Declares the contracts for the balance feature's layers. The repository and use case share a
 * Completable refresh and an Observable stream of balance lists. The use case adds a flag for
 * whether more balances are shown, and the view renders BalanceViewState.
 */
package com.talronor.clm.mobileapp.balance

import com.talronor.clm.mobileapp.balance.data.model.Balance
import com.talronor.clm.mobileapp.balance.presentation.BalanceViewState
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import io.reactivex.Completable
import io.reactivex.Observable

interface BalanceContract {

    companion object {
        val BALANCE_TAG = "BALANCE_TAG"
    }

    interface BalanceRepository : Architecture.Repository {
        fun updateBalances(): Completable
        fun getBalances(): Observable<List<Balance>>
    }

    interface UseCase : Architecture.UseCase {
        fun updateBalances(): Completable
        fun getBalances(): Observable<List<Balance>>
        fun isShowMoreBalances(): Observable<Boolean>
    }

    interface ViewModel : Architecture.ViewModel<BalanceViewState>

    interface Presenter : Architecture.Presenter

    interface View : Architecture.Screen<Presenter>, BaseView {
        fun render(state: BalanceViewState)
    }

}
