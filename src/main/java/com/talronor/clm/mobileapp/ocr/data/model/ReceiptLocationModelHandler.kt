/*
 * Lets Moshi and the ModelHandler contract work with ReceiptLocation through its concrete
 * ReceiptLocationImpl. Writing JSON converts the interface to the implementation, parsing returns
 * the implementation typed as the interface, and instantiate supplies an empty implementation.
 */
package com.talronor.clm.mobileapp.ocr.data.model

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.ocr.data.model.realm.ReceiptLocationImpl
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ReceiptLocationModelHandler : ModelHandler<ReceiptLocation> {
    @ToJson
    fun toImplementation(modelInterface: ReceiptLocation): ReceiptLocationImpl {
        // This cast throws ClassCastException for any ReceiptLocation that isn't a
        // ReceiptLocationImpl.
        return modelInterface as ReceiptLocationImpl
    }

    @FromJson
    fun toInterface(modelImpl: ReceiptLocationImpl): ReceiptLocation {
        return modelImpl
    }

    override fun instantiate(): ReceiptLocation {
        return ReceiptLocationImpl()
    }

    override fun getClassMappings(): Map<Class<*>, Class<*>> {
        return mapOf(
            Pair(
                ReceiptLocation::class.java,
                ReceiptLocationImpl::class.java
            )
        )
    }


}
