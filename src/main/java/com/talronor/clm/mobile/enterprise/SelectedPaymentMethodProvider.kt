/*
 * Exposes the selected payment method from the PaymentUseCase as a stream of string pairs.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.payments.PaymentContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

import io.reactivex.Observable

import kotlin.Pair

internal object SelectedPaymentMethodProvider : Function1<NoArgBindingKodein, Observable<Pair<String,String>>>{
    override fun invoke(factory: NoArgBindingKodein): Observable<Pair<String, String>> {
        // Each emitted method becomes Pair(id, merchantId), so callers read the id from first and
        // the merchant id from second.
        return factory.instance<PaymentContract.PaymentUseCase>().getSelectPaymentMethod().map { Pair(it.id, it.merchantId) }
    }
}
