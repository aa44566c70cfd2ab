package com.talronor.clm.mobileapp.ocr.data.model.realm

import com.talronor.clm.mobileapp.ocr.data.model.ProductReceipt
import io.realm.RealmObject

/** A stored line of a receipt, as the receipts API sends it. */
open class ProductReceiptImpl(
    override var name: String? = null,
    override var quantity: Double = 0.0,
    override var totalPrice: Double = 0.0
) : RealmObject(), ProductReceipt
