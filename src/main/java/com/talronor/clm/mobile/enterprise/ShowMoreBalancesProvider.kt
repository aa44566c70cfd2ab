/*
 * Kodein provider that resolves a use case through BalanceUseCaseReference and exposes its stream
 * of flags for showing more balances.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

import io.reactivex.Observable

object ShowMoreBalancesProvider : (NoArgBindingKodein) -> Observable<Boolean> {

    override fun invoke(binding: NoArgBindingKodein): Observable<Boolean> =
        binding.kodein.Instance(
            type = BalanceUseCaseReference()
        ).isShowMoreBalances()
}
