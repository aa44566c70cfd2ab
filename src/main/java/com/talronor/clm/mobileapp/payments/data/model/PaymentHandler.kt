/*
 * Supplies Moshi adapter pairs for Payment and for three PaymentContract request types. Each pair
 * reads JSON into the implementation class and writes by casting the interface back to it. Only
 * Payment is listed in getClassMappings and produced by instantiate.
 */
package com.talronor.clm.mobileapp.payments.data.model

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.payments.PaymentContract
import com.talronor.clm.mobileapp.payments.data.model.realm.PaymentImpl
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class PaymentHandler : ModelHandler<Payment> {

    override fun instantiate(): Payment = PaymentImpl()

    override fun getClassMappings(): Map<Class<*>, Class<*>> = mapOf(
        Payment::class.java to PaymentImpl::class.java
    )

    @FromJson
    fun toInterface(modelImpl: PaymentImpl): Payment = modelImpl

    @ToJson
    fun toImplementation(modelIf: Payment) = modelIf as PaymentImpl


    // For contract

    @FromJson
    fun toInterface(modelImpl: PaymentContract.SendPaymentMethodImpl): PaymentContract.SendPaymentMethod = modelImpl

    /**
     * Moshi picks an adapter by its parameter and return types, so the overloaded names do not
     * clash.
     */
    @ToJson
    fun toImplementation(modelIf: PaymentContract.SendPaymentMethod) = modelIf as PaymentContract.SendPaymentMethodImpl


    @FromJson
    fun toInterface(modelImpl: PaymentContract.CreatePaymentImpl): PaymentContract.CreatePayment = modelImpl

    @ToJson
    fun toImplementation(modelIf: PaymentContract.CreatePayment) = modelIf as PaymentContract.CreatePaymentImpl


    @FromJson
    fun toInterface(modelImpl: PaymentContract.ChargePaymentImpl): PaymentContract.ChargePayment = modelImpl

    @ToJson
    fun toImplementation(modelIf: PaymentContract.ChargePayment) = modelIf as PaymentContract.ChargePaymentImpl

}
