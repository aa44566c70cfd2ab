/*
 * Charges an existing payment transaction through the payment use case, for a Kodein factory
 * taking the transaction and a Long. It copies fields into a PaymentImpl, passes it with the Long
 * to chargePayment and turns the result into a Completable.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.payments.PaymentContract
import com.talronor.clm.mobileapp.payments.data.model.realm.PaymentImpl
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import io.reactivex.Completable

internal object ChargePaymentFactory : (BindingKodein, Pair<TransactionContract.PaymentTransaction, Long>) -> Completable {
    override fun invoke(bindingKodein: BindingKodein, createPayment: Pair<TransactionContract.PaymentTransaction, Long>): Completable {
        val pucI: PaymentContract.PaymentUseCase = bindingKodein.instance()

        // Only id, externalId, status and customerId are carried over from the transaction.
        val payment = PaymentImpl(
                id = createPayment.first.id,
                externalId = createPayment.first.externalId,
                status = createPayment.first.status,
                customerId = createPayment.first.customerId
        )

        return pucI.chargePayment(payment, createPayment.second).toCompletable()
    }
}
