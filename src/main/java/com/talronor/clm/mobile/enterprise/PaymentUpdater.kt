/*
 * Refreshes one payment by id through the payment use case, resolving the use case from the Kodein
 * binding each time a Completable is requested.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.payments.PaymentContract
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import io.reactivex.Completable

internal object PaymentUpdater : (BindingKodein, String) -> Completable {
    override fun invoke(binding: BindingKodein, paymentId: String): Completable {
        val paymentUseCase: PaymentContract.PaymentUseCase = binding.instance()
        return paymentUseCase.updatePayment(paymentId)
    }
}
