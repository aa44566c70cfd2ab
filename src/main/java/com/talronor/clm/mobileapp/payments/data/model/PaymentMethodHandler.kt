/*
 * Maps PaymentMethod to PaymentMethodImpl for Moshi and for callers of getClassMappings, and
 * creates blank instances through instantiate.
 */
package com.talronor.clm.mobileapp.payments.data.model

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.payments.data.model.realm.PaymentMethodImpl
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class PaymentMethodHandler : ModelHandler<PaymentMethod> {

    override fun instantiate(): PaymentMethod = PaymentMethodImpl()

    override fun getClassMappings(): Map<Class<*>, Class<*>> = mapOf(
        PaymentMethod::class.java to PaymentMethodImpl::class.java
    )

    @FromJson
    fun toInterface(modelImpl: PaymentMethodImpl): PaymentMethod = modelImpl

    /**
     * A PaymentMethod of any other class makes this cast throw ClassCastException.
     */
    @ToJson
    fun toImplementation(modelIf: PaymentMethod) = modelIf as PaymentMethodImpl


}
