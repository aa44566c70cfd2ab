/*
 * Holds what the recognition read from one receipt as a Realm object. The nested location and the
 * product lines are kept in private fields that Moshi fills by their JSON names, and they are
 * exposed through the interface types.
 */
package com.talronor.clm.mobileapp.ocr.data.model.realm

import com.squareup.moshi.Json
import com.talronor.clm.mobileapp.ocr.data.model.ProductReceipt
import com.talronor.clm.mobileapp.ocr.data.model.ReceiptLocation
import com.talronor.clm.mobileapp.ocr.data.model.ReceiptProcessingResult
import io.realm.RealmList
import io.realm.RealmObject

/** What the recognition read from a receipt, as the receipts API sends it. */
open class ReceiptProcessingResultImpl(
    override var filterId: String? = null,
    override var filterResult: String? = null,
    override var totalValue: Double = 0.0,
    override var currency: String? = null,
    override var date: String? = null,
    override var vendorName: String? = null,
    @field:Json(name = "location") private var _location: ReceiptLocationImpl? = null,
    @field:Json(name = "products") private var _products: RealmList<ProductReceiptImpl>? = null
) : RealmObject(), ReceiptProcessingResult {
    /**
     * Read-only through the interface; the location is set only through the constructor or by
     * Moshi through the private field.
     */
    override val location: ReceiptLocation?
        get() = _location

    /**
     * Reading returns the stored RealmList itself, typed as List<ProductReceipt>.
     */
    override var products: List<ProductReceipt>?
        get() = _products
        set(value) {
            // Only elements that are ProductReceiptImpl are kept, and null clears the list. For
            // example, a list of two ProductReceiptImpl and one other ProductReceipt stores two
            // lines.
            _products = value?.let { RealmList<ProductReceiptImpl>().apply { addAll(it.filterIsInstance<ProductReceiptImpl>()) } }
        }
}
