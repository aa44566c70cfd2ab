/*
 * Creates a payment from a pair of Longs through the factory bound under
 * BasketContract.PAYMENT_CREATE, keeping only whether it completes or fails.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import io.reactivex.Completable
import io.reactivex.Single

internal object PaymentCompletableFactory : (BindingKodein, Pair<Long, Long>) -> Completable {
    override fun invoke(bindingKodein: BindingKodein, createPayment: Pair<Long, Long>): Completable {
        val single = bindingKodein.with(createPayment).instance<Single<String>>(BasketContract.PAYMENT_CREATE)
        // The String the Single emits is dropped, while its errors still reach the subscriber.
        return single.toCompletable()
    }
}
