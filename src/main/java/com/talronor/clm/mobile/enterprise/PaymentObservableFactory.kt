/*
 * Streams a payment by id from the payment use case. Each optional value it emits is mapped into
 * the basket module's BasketPayment shape.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.payments.PaymentContract
import com.talronor.clm.mobileapp.payments.data.model.Payment
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import io.reactivex.Observable

internal object PaymentObservableFactory : (BindingKodein, String) -> Observable<BasketContract.BasketPayment> {
    override fun invoke(bindingKodein: BindingKodein, paymentID: String): Observable<BasketContract.BasketPayment> {
        val useCase = bindingKodein.instance<PaymentContract.PaymentUseCase>()
        return useCase.getPaymentObservable(paymentID)
                .map(::toBasketPayment)
    }

    /**
     * An empty optional yields id "", status "" and nextAction null. A present next action is
     * copied field by field as type, clientSecret and url.
     */
    private fun toBasketPayment(it: ClmOptional<*>) = BasketContract.BasketPayment(
            id = (it.value as Payment?)?.id ?: "",
            status = it.value?.status ?: "",
            nextAction = it.value?.nextAction?.let { nextAction -> BasketContract.BasketNextAction(nextAction.type, nextAction.clientSecret, nextAction.url) }
    )
}
