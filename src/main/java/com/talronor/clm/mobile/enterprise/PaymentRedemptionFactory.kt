/*
 * Starts a redemption payment through the PaymentUseCase bound in Kodein and returns its
 * Single<String> unchanged.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.payments.PaymentContract
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance

import io.reactivex.Single

import kotlin.Pair

internal object PaymentRedemptionFactory : Function2<BindingKodein,Pair<Long,Long>, Single<String>> {
    override fun invoke(factory: BindingKodein, orderAndAmount: Pair<Long, Long>): Single<String> {
        // The pair's first value goes into CreatePaymentImpl with the REDEMPTION name, and its
        // second is passed separately; for example Pair(42, 500) sends 42 inside the model and 500
        // beside it.
        return factory.instance<PaymentContract.PaymentUseCase>()
            .createPayment(PaymentContract.CreatePaymentImpl(orderAndAmount.first, PaymentContract.PaymentModelExternalName.REDEMPTION.name), orderAndAmount.second )
    }
}
