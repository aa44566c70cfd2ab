/*
 * Maps the BasketItem and BasketOrderRequestExtendField interfaces to their implementation classes
 * and creates new empty basket items. The Moshi adapters read JSON as BasketItemImpl, return it as
 * BasketItem, and cast back to the implementation for writing.
 */
package com.talronor.clm.mobileapp.redemption.basket.data

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketItemImpl
import com.talronor.clm.mobileapp.redemption.basket.data.realm.BasketOrderRequestExtendFieldImpl
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class BasketItemHandler : ModelHandler<BasketItem> {
    override fun getClassMappings(): Map<Class<*>, Class<*>> = mapOf(
        BasketItem::class.java to BasketItemImpl::class.java,
        BasketOrderRequestExtendField::class.java to BasketOrderRequestExtendFieldImpl::class.java
    )

    override fun instantiate(): BasketItem = BasketItemImpl()

    @FromJson
    fun toInterface(modelImpl: BasketItemImpl): BasketItem = modelImpl
    @ToJson
    fun toImplementation(modelInterface: BasketItem): BasketItemImpl = modelInterface as BasketItemImpl
}
