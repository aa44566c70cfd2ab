/*
 * Refreshes transactions by calling updateTransactions on the TransactionUseCase resolved from
 * Kodein, returning that Completable to the caller unchanged.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

import io.reactivex.Completable

internal object TransactionsUpdater : Function1<NoArgBindingKodein , Completable> {
    override fun invoke(factory: NoArgBindingKodein): Completable {
        return factory.instance<TransactionContract.TransactionUseCase>().updateTransactions()
    }
}
