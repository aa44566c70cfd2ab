/*
 * Factory keyed by a customer id that emits a single empty list of payment transactions and then
 * completes, whatever id is passed.
 */
package com.talronor.clm.mobileapp.transaction

import com.github.salomonbrys.kodein.bindings.BindingKodein
import io.reactivex.Observable

internal object PaymentStatusFactory :
    (BindingKodein, Long) -> Observable<List<TransactionContract.PaymentTransaction>> {
    override fun invoke(
        factory: BindingKodein,
        customerId: Long
    ): Observable<List<TransactionContract.PaymentTransaction>> =
        Observable.just(emptyList())
}
