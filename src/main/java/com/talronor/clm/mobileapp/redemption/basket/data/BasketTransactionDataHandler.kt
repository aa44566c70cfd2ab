/*
 * Maps BasketTransactionData to BasketTransactionDataImpl and creates empty instances. The Moshi
 * adapters read JSON into the implementation and cast back to it for writing.
 */
package com.talronor.clm.mobileapp.redemption.basket.data

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class BasketTransactionDataHandler : ModelHandler<BasketTransactionData> {
    override fun getClassMappings(): Map<Class<*>, Class<*>> = mapOf(
        BasketTransactionData::class.java to BasketTransactionDataImpl::class.java
    )

    override fun instantiate(): BasketTransactionData = BasketTransactionDataImpl()

    @FromJson
    fun toInterface(modelImpl: BasketTransactionDataImpl): BasketTransactionData = modelImpl
    @ToJson
    fun toImplementation(modelInterface: BasketTransactionData): BasketTransactionDataImpl =
        modelInterface as BasketTransactionDataImpl
}
