/*
 * Builds a PaymentContract.CustomerId for Kodein from the member repository's customer details,
 * taking their accountId. It blocks the calling thread until the customer details Single emits.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.talronor.clm.mobileapp.payments.PaymentContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import kotlin.jvm.functions.Function1

internal object CustomerIdProvider : Function1<NoArgBindingKodein, PaymentContract.CustomerId> {
    /**
     * blockingGet rethrows the Single's error, so a failed details lookup surfaces as an exception
     * from invoke.
     */
    override fun invoke(provider: NoArgBindingKodein): PaymentContract.CustomerId =
        provider.kodein.Instance(MemberRepositoryTypeRef(), null).getCustomerDetailsSingle().map(::toCustomerId).blockingGet()

    private fun toCustomerId(it: CustomerDetails): PaymentContract.CustomerId = PaymentContract.CustomerId(it.accountId)
}
