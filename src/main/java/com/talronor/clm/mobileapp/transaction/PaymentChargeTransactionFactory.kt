/*
 * Kodein factory that takes a payment transaction paired with a Long and returns a Completable
 * that completes at once, reading neither the pair nor the binding context.
 */
package com.talronor.clm.mobileapp.transaction

import com.github.salomonbrys.kodein.bindings.BindingKodein
import io.reactivex.Completable

internal object PaymentChargeTransactionFactory :
    (BindingKodein, Pair<TransactionContract.PaymentTransaction, Long>) -> Completable {
    override fun invoke(
        factory: BindingKodein,
        typeToSystemCurrency: Pair<TransactionContract.PaymentTransaction, Long>
    ): Completable =
        Completable.complete()
}
