/*
 * Turns a selection in receipt search, given either as an id or as a Receipt, into navigation to
 * the receipt details screen.
 */
package com.talronor.clm.mobileapp.ocr.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.ocr.OcrContract
import com.talronor.clm.mobileapp.ocr.data.model.Receipt

class ReceiptSearchRouteHandler(val router: Architecture.Router) : SearchContract.SearchComponentRouteHandler {

    override fun routeTo(id: String) {
        router.nextScreen(OcrContract.ReceiptDetailsRoute(id))
    }

    override fun routeTo(item: Any) {
        // Items that are not a Receipt are ignored, and no navigation happens.
        when (item) {
            is Receipt -> routeTo(item.id)
        }
    }
}
