/*
 * Factory keyed by a customer id that returns an already completed Completable and reads neither
 * argument.
 */
package com.talronor.clm.mobileapp.transaction

import com.github.salomonbrys.kodein.bindings.BindingKodein
import io.reactivex.Completable

internal object PaymentGetFactory : (BindingKodein, Long) -> Completable {
    override fun invoke(factory: BindingKodein, customerId: Long): Completable =
            Completable.complete()
}
