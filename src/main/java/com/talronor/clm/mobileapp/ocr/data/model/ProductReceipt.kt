package com.talronor.clm.mobileapp.ocr.data.model

/** One line of a recognized receipt. */
interface ProductReceipt {
    val name: String?
    val quantity: Double
    val totalPrice: Double
}
