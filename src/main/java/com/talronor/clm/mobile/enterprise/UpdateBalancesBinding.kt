/*
 * Binds the balance refresh. The binding resolves the balance use case from Kodein and returns the
 * Completable produced by its updateBalances call, doing nothing beyond that lookup and call.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.balance.BalanceContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import io.reactivex.Completable

object UpdateBalancesBinding : Function1<NoArgBindingKodein, Completable> {

    override fun invoke(provider: NoArgBindingKodein): Completable {
        return provider
            .instance<BalanceContract.UseCase>()
            .updateBalances()
    }
}
