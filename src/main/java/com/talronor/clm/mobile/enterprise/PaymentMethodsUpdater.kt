/*
 * Exposes the payment use case's updatePaymentMethods as a no-argument Kodein provider, resolving
 * the use case from the binding on each call.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.payments.PaymentContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import io.reactivex.Completable

internal object PaymentMethodsUpdater : (NoArgBindingKodein) -> Completable {
    override fun invoke(binding: NoArgBindingKodein): Completable {
        val paymentUseCase: PaymentContract.PaymentUseCase = binding.instance()
        return paymentUseCase.updatePaymentMethods()
    }
}
