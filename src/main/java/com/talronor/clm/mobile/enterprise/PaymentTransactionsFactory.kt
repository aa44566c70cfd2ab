/*
 * Loads the payments for an order through the PaymentUseCase and turns each one into a
 * PaymentTransactionImpl.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.payments.PaymentContract
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance

import io.reactivex.Observable

internal object PaymentTransactionsFactory : Function2<BindingKodein, Long, Observable<List<TransactionContract.PaymentTransaction>>>{
    override fun invoke(factory: BindingKodein, orderId: Long): Observable<List<TransactionContract.PaymentTransaction>>{
        // The order id is passed as text in the second argument with null in the first. Each list
        // the use case emits is mapped element by element, so size and order are kept and an empty
        // list stays empty.
        return factory.instance<PaymentContract.PaymentUseCase>().getPayments(null,orderId.toString()).map {
            it.map { payment ->
                TransactionContract.PaymentTransactionImpl(payment.id,payment.customerId, payment.externalId, payment.status, payment.paymentMethodId)
            }
        }
    }
}
