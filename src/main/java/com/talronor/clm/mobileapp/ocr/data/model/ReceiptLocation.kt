package com.talronor.clm.mobileapp.ocr.data.model

/** Where a receipt was issued, as the recognition read it. */
interface ReceiptLocation {
    val street: String?
    val houseNumber: String?
    val postalCode: String?
    val city: String?
}
