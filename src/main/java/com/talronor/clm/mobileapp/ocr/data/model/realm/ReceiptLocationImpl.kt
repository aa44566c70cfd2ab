package com.talronor.clm.mobileapp.ocr.data.model.realm

import com.talronor.clm.mobileapp.ocr.data.model.ReceiptLocation
import io.realm.RealmObject

/** The stored location of a receipt, as the receipts API sends it. */
open class ReceiptLocationImpl(
    override var street: String? = null,
    override var houseNumber: String? = null,
    override var postalCode: String? = null,
    override var city: String? = null
) : RealmObject(), ReceiptLocation
