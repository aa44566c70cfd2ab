package com.talronor.clm.mobile.enterprise.omv.util

import com.google.zxing.BarcodeFormat

/**
 * Maps the barcode format names a card carries (the names OmvCardDetector gives, e.g. "EAN_13")
 * to ZXing's formats.
 */
object BarcodeUtils {
    /**
     * A missing or unknown name gives CODE_128, as the detector names any unlisted format.
     */
    fun getBarcodeFormat(name: String?): BarcodeFormat =
        BarcodeFormat.values().firstOrNull { it.name == name } ?: BarcodeFormat.CODE_128
}
