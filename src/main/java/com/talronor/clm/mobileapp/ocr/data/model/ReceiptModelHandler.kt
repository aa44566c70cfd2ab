/*
 * Maps the Receipt interface to ReceiptImpl in both directions for Moshi. Through the ModelHandler
 * overrides it also creates a fresh ReceiptImpl and reports that one interface-to-class pairing.
 */
package com.talronor.clm.mobileapp.ocr.data.model

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.ocr.data.model.realm.ReceiptImpl
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ReceiptModelHandler : ModelHandler<Receipt> {
    @ToJson
    fun toImplementation(modelInterface: Receipt): ReceiptImpl {
        // Fails with ClassCastException for a Receipt that is not a ReceiptImpl.
        return modelInterface as ReceiptImpl
    }

    @FromJson
    fun toInterface(modelImpl: ReceiptImpl): Receipt {
        return modelImpl
    }

    override fun instantiate(): Receipt {
        return ReceiptImpl()
    }

    override fun getClassMappings(): Map<Class<*>, Class<*>> {
        return mapOf(
            Pair(
                Receipt::class.java,
                ReceiptImpl::class.java
            )
        )
    }


}
