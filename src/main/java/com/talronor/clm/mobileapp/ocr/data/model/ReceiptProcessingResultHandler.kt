/*
 * Converts ReceiptProcessingResult values to and from ReceiptProcessingResultImpl for Moshi, whose
 * @ToJson and @FromJson adapter methods run on write and on read. It also implements ModelHandler
 * by creating empty implementations and listing the single interface-to-class mapping.
 */
package com.talronor.clm.mobileapp.ocr.data.model

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.ocr.data.model.realm.ReceiptProcessingResultImpl
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ReceiptProcessingResultHandler : ModelHandler<ReceiptProcessingResult> {
    @ToJson
    fun toImplementation(modelInterface: ReceiptProcessingResult): ReceiptProcessingResultImpl {
        // The cast throws ClassCastException unless the value is a ReceiptProcessingResultImpl.
        return modelInterface as ReceiptProcessingResultImpl
    }

    @FromJson
    fun toInterface(modelImpl: ReceiptProcessingResultImpl): ReceiptProcessingResult {
        return modelImpl
    }

    override fun instantiate(): ReceiptProcessingResult {
        return ReceiptProcessingResultImpl()
    }

    override fun getClassMappings(): Map<Class<*>, Class<*>> {
        return mapOf(
            Pair(
                ReceiptProcessingResult::class.java,
                ReceiptProcessingResultImpl::class.java
            )
        )
    }


}
