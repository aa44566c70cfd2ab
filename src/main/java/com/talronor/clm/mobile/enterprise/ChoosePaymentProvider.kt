/*
 * Supplies Kodein with an Observable of ChoosePayment. It takes the payment use case's
 * selected-payment-method stream and maps each emitted PaymentMethod into a ChoosePayment.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.payments.data.model.PaymentMethod
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import io.reactivex.Observable
import kotlin.jvm.functions.Function1

internal object ChoosePaymentProvider : Function1<NoArgBindingKodein, Observable<BasketContract.ChoosePayment>> {
    override fun invoke(provider: NoArgBindingKodein): Observable<BasketContract.ChoosePayment> =
        provider.kodein.Instance(PaymentUseCaseTypeRef2(), null).getSelectPaymentMethod().map(::toChoosePayment)

    /**
     * Only identifier and last4 are copied over; no other PaymentMethod field reaches the basket.
     */
    private fun toChoosePayment(it: PaymentMethod): BasketContract.ChoosePayment =
        BasketContract.ChoosePayment(it.identifier, it.last4)
}
