/*
 * Factory taking a pair of Long values that returns a Completable completing immediately, with
 * neither argument read.
 */
package com.talronor.clm.mobileapp.transaction

import com.github.salomonbrys.kodein.bindings.BindingKodein
import io.reactivex.Completable

internal object PaymentRetryChargeFactory :
    (BindingKodein, Pair<Long, Long>) -> Completable {
    override fun invoke(factory: BindingKodein, orderId: Pair<Long, Long>): Completable =
        Completable.complete()
}
