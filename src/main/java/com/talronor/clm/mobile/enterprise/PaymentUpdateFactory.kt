/*
 * Requests a payment update for an order by passing its id as text to updatePaymentForExternalID
 * on the Kodein-bound PaymentUseCase, returning that Completable unchanged.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.payments.PaymentContract
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance

import io.reactivex.Completable

internal object PaymentUpdateFactory : Function2<BindingKodein, Long, Completable> {
    override fun invoke(factory: BindingKodein, orderId: Long): Completable {
        return factory.instance<PaymentContract.PaymentUseCase>().updatePaymentForExternalID(orderId.toString())
    }
}
