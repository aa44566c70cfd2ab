package com.talronor.clm.mobileapp.ocr.data.model.realm

import com.squareup.moshi.Json
import com.talronor.clm.mobileapp.ocr.data.model.Receipt
import com.talronor.clm.mobileapp.ocr.data.model.ReceiptProcessingResult
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/** The stored receipt, as the receipts API sends it; creationDateString is filled in on the phone. */
open class ReceiptImpl(
    @PrimaryKey
    override var id: String = "",
    override var creationDate: Date? = null,
    override var status: String = "",
    override var externalName: String? = null,
    override var externalCaseId: String? = null,
    override var externalTransactionId: String? = null,
    override var externalMainIdentifierId: String? = null,
    override var customerId: String? = null,
    override var processedDate: String? = null,
    @field:Json(name = "processingResult") private var _processingResult: ReceiptProcessingResultImpl? = null,
    override var receiptImageURL: String? = null,
    override var creationDateString: String? = null,
    // The filter mapper's default sort key (CLMMapperPredicateViewToDataBase); the API sends none.
    var globalPriority: String? = null
) : RealmObject(), Receipt {
    override var processingResult: ReceiptProcessingResult?
        get() = _processingResult
        set(value) {
            _processingResult = value as ReceiptProcessingResultImpl?
        }
}
