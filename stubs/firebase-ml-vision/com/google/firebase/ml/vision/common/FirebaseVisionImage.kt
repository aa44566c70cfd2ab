// Stand-in for Firebase ML Vision's image types (com.google.firebase.ml.vision.common): a camera frame's
// bytes with their size and format, as the scanners build them.
package com.google.firebase.ml.vision.common

import android.graphics.ImageFormat

class FirebaseVisionImage private constructor(val data: ByteArray, val metadata: FirebaseVisionImageMetadata) {

    companion object {
        @JvmStatic
        fun fromByteArray(data: ByteArray, metadata: FirebaseVisionImageMetadata) = FirebaseVisionImage(data, metadata)
    }
}

class FirebaseVisionImageMetadata private constructor(val width: Int, val height: Int, val format: Int) {

    class Builder {
        private var width = 0
        private var height = 0
        private var format = IMAGE_FORMAT_NV21

        fun setWidth(width: Int) = apply { this.width = width }
        fun setHeight(height: Int) = apply { this.height = height }
        fun setFormat(format: Int) = apply { this.format = format }
        fun build() = FirebaseVisionImageMetadata(width, height, format)
    }

    companion object {
        const val IMAGE_FORMAT_NV21 = ImageFormat.NV21
    }
}
