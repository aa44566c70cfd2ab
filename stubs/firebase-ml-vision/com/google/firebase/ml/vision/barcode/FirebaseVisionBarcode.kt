// Stand-in for Firebase ML Vision's barcode detection (com.google.firebase.ml.vision.barcode): finds a
// barcode of the asked formats in the luminance plane of an NV21 frame with the served ZXing core.
package com.google.firebase.ml.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.io.Closeable

class FirebaseVisionBarcode(val displayValue: String?, val format: Int) {

    companion object {
        /**
         * The values from EAN_13 on differ from Firebase's, which include a DATA_MATRIX flag that
         * this stub lacks, so callers should use the names rather than the numbers.
         */
        const val FORMAT_CODE_128 = 1
        const val FORMAT_CODE_39 = 2
        const val FORMAT_CODE_93 = 4
        const val FORMAT_CODABAR = 8
        const val FORMAT_EAN_13 = 16
        const val FORMAT_EAN_8 = 32
        const val FORMAT_ITF = 64
        const val FORMAT_QR_CODE = 128
        const val FORMAT_UPC_A = 256
        const val FORMAT_UPC_E = 512

        /** Each format flag and ZXing's format of the same name. */
        internal val FORMATS = mapOf(
            FORMAT_CODE_128 to BarcodeFormat.CODE_128, FORMAT_CODE_39 to BarcodeFormat.CODE_39,
            FORMAT_CODE_93 to BarcodeFormat.CODE_93, FORMAT_CODABAR to BarcodeFormat.CODABAR,
            FORMAT_EAN_13 to BarcodeFormat.EAN_13, FORMAT_EAN_8 to BarcodeFormat.EAN_8,
            FORMAT_ITF to BarcodeFormat.ITF, FORMAT_QR_CODE to BarcodeFormat.QR_CODE,
            FORMAT_UPC_A to BarcodeFormat.UPC_A, FORMAT_UPC_E to BarcodeFormat.UPC_E
        )
    }
}

class FirebaseVisionBarcodeDetectorOptions private constructor(val formats: Int) {

    class Builder {
        private var formats = 0

        fun setBarcodeFormats(format: Int, vararg moreFormats: Int) = apply {
            formats = moreFormats.fold(format) { all, next -> all or next }
        }

        fun build() = FirebaseVisionBarcodeDetectorOptions(formats)
    }
}

class FirebaseVisionBarcodeDetector internal constructor(options: FirebaseVisionBarcodeDetectorOptions) : Closeable {

    private val reader = MultiFormatReader().apply {
        val wanted = FirebaseVisionBarcode.FORMATS.filterKeys { options.formats and it != 0 }.values
        setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to wanted.toList(), DecodeHintType.TRY_HARDER to true))
    }

    @Volatile
    private var closed = false

    /** The barcodes found in the image: none, or the one ZXing reads from its luminance (Y) plane. */
    fun detectInImage(image: FirebaseVisionImage): Task<List<FirebaseVisionBarcode>> {
        // This stub decodes on the calling thread and returns a Task that is already complete,
        // holding at most one barcode. Firebase detects on a background thread and returns every
        // barcode it finds.
        if (closed) return Tasks.forException(IllegalStateException("The detector is closed"))
        val width = image.metadata.width
        val height = image.metadata.height
        return try {
            val source = PlanarYUVLuminanceSource(image.data, width, height, 0, 0, width, height, false)
            val result = synchronized(reader) { reader.decodeWithState(BinaryBitmap(HybridBinarizer(source))) }
            val format = FirebaseVisionBarcode.FORMATS.entries.first { it.value == result.barcodeFormat }.key
            Tasks.forResult(listOf(FirebaseVisionBarcode(result.text, format)))
        } catch (e: NotFoundException) {
            Tasks.forResult(emptyList())
        } catch (e: IllegalArgumentException) {
            Tasks.forException(e)
        } finally {
            synchronized(reader) { reader.reset() }
        }
    }

    override fun close() {
        closed = true
    }
}
