/*
 * Describes what processing a receipt produced: the filter outcome, total, currency, date, vendor,
 * location and products.
 */
package com.talronor.clm.mobileapp.ocr.data.model

interface ReceiptProcessingResult {
    val filterId: String?
    var filterResult: String?
    val totalValue: Double
    val currency: String?
    val date: String?
    val vendorName: String?
    val location: ReceiptLocation?
    var products: List<ProductReceipt>?
}
