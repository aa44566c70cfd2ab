/*
 * Kodein provider that turns the member use case's customer stream into a stream of
 * reward-contract customer balances.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

import io.reactivex.Observable

object CustomerBalanceProvider : (NoArgBindingKodein) -> Observable<RewardContract.CustomerBalance> {

    /**
     * Each emitted resource maps to exactly one balance, and a resource with no value yields a
     * balance of zero rather than an error.
     */
    override fun invoke(binding: NoArgBindingKodein): Observable<RewardContract.CustomerBalance> =
        binding.kodein.Instance(type = MemberUseCaseForBalanceType()).getCustomer()
            .map { resource ->
                RewardContract.CustomerBalance(resource.value?.mainPointsBalance ?: 0L)
            }
}
