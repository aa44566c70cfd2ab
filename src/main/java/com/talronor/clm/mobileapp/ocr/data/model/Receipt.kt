/*
 * Declares what can be read and written on a receipt record: its creation date, status text,
 * external identifiers, customer, processing result and image URL.
 */
package com.talronor.clm.mobileapp.ocr.data.model

import java.util.Date

interface Receipt {
    /**
     * Each key string is the same as the name of the property it refers to.
     */
    companion object {
        val FIELD_ID = "id"
        val FIELD_CREATION_DATE = "creationDate"
        val FIELD_STATUS = "status"
        val FIELD_CREATION_DATE_STRING = "creationDateString"
    }

    val id: String
    val creationDate: Date?
    var status: String
    val externalName: String?
    val externalCaseId: String?
    val externalTransactionId: String?
    val externalMainIdentifierId: String?
    val customerId: String?
    val processedDate: String?
    var processingResult: ReceiptProcessingResult?
    var receiptImageURL: String?
    var creationDateString: String?
}
