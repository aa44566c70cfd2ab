/*
 * Declares the balance use case and repository interfaces, which share the same two operations: a
 * stream of stored balances and a Completable that refreshes them.
 */
package com.talronor.clm.mobile.enterprise.omv.balance

import com.talronor.clm.mobile.enterprise.omv.balance.data.model.OmvBalanceDataContract
import com.talronor.clm.mobileapp.core.Architecture

import io.reactivex.Completable
import io.reactivex.Observable

class OmvBalanceContract {
    interface OmvBalanceUseCase : Architecture.UseCase {
        fun getBalances(): Observable<List<OmvBalanceDataContract.OmvBalance>>
        fun updateBalances(): Completable
    }

    interface OmvBalanceRepository : Architecture.Repository {
        fun getBalances(): Observable<List<OmvBalanceDataContract.OmvBalance>>
        fun updateBalances(): Completable
    }
}
