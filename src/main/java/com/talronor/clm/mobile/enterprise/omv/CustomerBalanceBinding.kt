/*
 * Supplies the customer's points balance as a stream. It resolves the member use case from Kodein
 * and maps each optional customer that getCustomer emits into a CustomerBalance.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import io.reactivex.Observable

internal object CustomerBalanceBinding : (NoArgBindingKodein) -> Observable<RewardContract.CustomerBalance> {
    override fun invoke(provider: NoArgBindingKodein): Observable<RewardContract.CustomerBalance> {
        // The cast requires the binding context to also be a KodeinAwareBase, otherwise it throws
        // ClassCastException.
        return (provider as KodeinAwareBase).kodein.Instance(MemberUseCaseTypeReference(), null)
            .getCustomer()
            .map { it.toCustomerBalance() }
    }

    private fun ClmOptional<*>.toCustomerBalance(): RewardContract.CustomerBalance {
        // An empty optional gives null, so the balance falls back to 0, e.g. no customer yields
        // CustomerBalance(0). A value that is not CustomerDetails throws here.
        val customerDetails = this.value as CustomerDetails?
        return RewardContract.CustomerBalance(customerDetails?.mainPointsBalance ?: 0)
    }
}
