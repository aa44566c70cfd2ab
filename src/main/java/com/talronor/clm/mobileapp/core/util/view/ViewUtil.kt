/*
 * Helpers for Android views: an RxJava stream of text edits, a guarded text setter, a dp-to-pixel
 * conversion, and ImageView extensions that draw barcodes. Each barcode function has ZXing encode
 * the value into a bit matrix and copies that matrix row by row into an ARGB_8888 bitmap. Set
 * modules become black and unset ones transparent, so whatever is behind the view shows through.
 * The barcode functions differ only in format and in where the size comes from: a fixed 512, a
 * caller's width, or the view's current size.
 */
package com.talronor.clm.mobileapp.core.util.view

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable

//This will work as TextView.addTextChangedListener() but will skip the first value emitted

fun getChangesOnTextView(text: TextView): Observable<String> {
    // skipInitialValue drops the current text that textChanges emits on subscribe, and map turns
    // each CharSequence into a String.
    return RxTextView.textChanges(text).skipInitialValue()
        .map { it.toString() }
}

/**
 * Returns true only when the view already shows this text and nothing was set; it returns false
 * after it replaces the text.
 */
fun setTextIfNotSame(textView: TextView, text: String): Boolean {
    return if (textView.text.toString() != text) {
        textView.text = text
        false
    } else
        true
}

fun convertDpToPixel(dp: Float): Int {
    // Uses the system display metrics, not a particular context's metrics, and toInt truncates: 10
    // dp at density 2.75 gives 27.5, which becomes 27.
    val pixelValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
    return pixelValue.toInt()
}

fun ImageView.generateQr(value: String) {
    val multiFormatWriter = MultiFormatWriter()
    // No hints are passed, so ZXing's defaults apply, and the matrix it returns may be larger than
    // the requested 512x512.
    val bitMatrix = multiFormatWriter.encode(
        value,
        BarcodeFormat.QR_CODE,
        512,
        512,
        null
    )
    val width = bitMatrix.width
    val height = bitMatrix.height

    // The pixels are stored row by row: in a 512-wide matrix, module (x=3, y=2) goes to index
    // 2*512+3 = 1027.
    val pixelsArray = IntArray(width * height)
    for (y in 0 until height) {
        for (x in 0 until width) {
            pixelsArray[y * width + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.TRANSPARENT
        }
    }

    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    // The stride equals the width, which matches the row-by-row layout of pixelsArray.
    bitmap.setPixels(pixelsArray, 0, width, 0, 0, width, height)
    setImageBitmap(bitmap)
}
@Throws(WriterException::class)
fun  ImageView.generateQr(value:String,width:Int){
    val multiFormatWriter = MultiFormatWriter()
    // The same width is passed for both sides, so the code is square, sized from the parameter.
    val bitMatrix = multiFormatWriter.encode(
        value,
        BarcodeFormat.QR_CODE,
        width,
        width,
        null
    )
    // From this line on, width means the matrix width and no longer the parameter.
    val width = bitMatrix.width
    val height = bitMatrix.height

    val pixelsArray = IntArray(width * height)
    for (y in 0 until height) {
        for (x in 0 until width) {
            pixelsArray[y * width + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.TRANSPARENT
        }
    }

    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    bitmap.setPixels(pixelsArray, 0, width, 0, 0, width, height)
    setImageBitmap(bitmap)
    // FIT_CENTER scales the square bitmap to fit inside the view's bounds without changing its
    // aspect ratio.
    scaleType = ImageView.ScaleType.FIT_CENTER
}

@Throws(WriterException::class)
fun ImageView.generateEan13(value: String) {
    val multiFormatWriter = MultiFormatWriter()
    // The view's own width and height are read here, before the local vals below shadow them, so
    // the view must already be laid out. Encodes EAN-13.
    val bitMatrix = multiFormatWriter.encode(
        value,
        BarcodeFormat.EAN_13,
        width,
        height,
        null
    )
    val width = bitMatrix.width
    val height = bitMatrix.height

    val pixelsArray = IntArray(width * height)
    for (y in 0 until height) {
        for (x in 0 until width) {
            pixelsArray[y * width + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.TRANSPARENT
        }
    }

    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    bitmap.setPixels(pixelsArray, 0, width, 0, 0, width, height)
    setImageBitmap(bitmap)
}

@Throws(WriterException::class)
fun ImageView.generateBarCode128(value: String) {
    val multiFormatWriter = MultiFormatWriter()
    // As in generateEan13, the size is read from the view before the matrix values shadow width
    // and height.
    val bitMatrix = multiFormatWriter.encode(
        value,
        BarcodeFormat.CODE_128,
        width,
        height,
        null
    )
    val width = bitMatrix.width
    val height = bitMatrix.height

    val pixelsArray = IntArray(width * height)
    for (y in 0 until height) {
        for (x in 0 until width) {
            pixelsArray[y * width + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.TRANSPARENT
        }
    }

    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    bitmap.setPixels(pixelsArray, 0, width, 0, 0, width, height)
    setImageBitmap(bitmap)
}
