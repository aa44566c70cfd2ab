/*
 * Adapts between the ProductReceipt interface and ProductReceiptImpl. Moshi uses the @ToJson
 * method to write an interface value as the concrete class, and uses the @FromJson method to
 * return a parsed implementation as the interface.
 */
package com.talronor.clm.mobileapp.ocr.data.model

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.ocr.data.model.realm.ProductReceiptImpl
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ProductReceiptModelHandler : ModelHandler<ProductReceipt> {
    @ToJson
    fun toImplementation(modelInterface: ProductReceipt): ProductReceiptImpl {
        // Throws ClassCastException for any ProductReceipt that is not a ProductReceiptImpl.
        return modelInterface as ProductReceiptImpl
    }

    @FromJson
    fun toInterface(modelImpl: ProductReceiptImpl): ProductReceipt {
        return modelImpl
    }

    override fun instantiate(): ProductReceipt {
        return ProductReceiptImpl()
    }

    override fun getClassMappings(): Map<Class<*>, Class<*>> {
        return mapOf(
            Pair(
                ProductReceipt::class.java,
                ProductReceiptImpl::class.java
            )
        )
    }

}
