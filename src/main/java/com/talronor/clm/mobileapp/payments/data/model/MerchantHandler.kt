/*
 * Adapts Merchant for Moshi and the model layer. instantiate yields an empty MerchantImpl, and
 * getClassMappings names MerchantImpl as the class behind the interface.
 */
package com.talronor.clm.mobileapp.payments.data.model

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.payments.data.model.realm.MerchantImpl
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class MerchantHandler : ModelHandler<Merchant> {

    override fun instantiate(): Merchant = MerchantImpl()

    override fun getClassMappings(): Map<Class<*>, Class<*>> = mapOf(
        Merchant::class.java to MerchantImpl::class.java
    )

    @FromJson
    fun toInterface(modelImpl: MerchantImpl): Merchant = modelImpl

    /**
     * Throws ClassCastException unless the Merchant is a MerchantImpl.
     */
    @ToJson
    fun toImplementation(modelIf: Merchant) = modelIf as MerchantImpl


}
