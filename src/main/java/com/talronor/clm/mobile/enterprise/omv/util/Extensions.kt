/*
 * Extension helpers for Android views and values: they limit and read text fields, show or hide
 * the soft keyboard, turn an image Uri into a JPEG multipart upload part, draw a barcode into an
 * ImageView and format coordinates. The functions share no state except the cache file named
 * "avatar", which every createAvatar call rewrites.
 */
package com.talronor.clm.mobile.enterprise.omv.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.text.InputFilter
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.google.android.gms.maps.model.LatLng
import com.google.zxing.MultiFormatWriter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

fun EditText.maxLength(max: Int) {
    // Assigning a new array drops every InputFilter the field had before, so only this length
    // limit remains.
    filters = arrayOf(InputFilter.LengthFilter(max))
}

fun EditText.value() = text.toString()

fun EditText.showKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
        this,
        InputMethodManager.SHOW_IMPLICIT
    )
}

fun EditText.showKeyboardForce() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
        this,
        InputMethodManager.SHOW_FORCED
    )
}

fun EditText.hideKeyboard() {
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // windowToken is null while the view is detached; hiding is then skipped, but focus is still
    // cleared.
    this.windowToken?.let { manager.hideSoftInputFromWindow(it, 0) }
    clearFocus()
}

fun Uri.createAvatar(context: Context): MultipartBody.Part {
    val bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, this)
    val filesDir = context.cacheDir
    val file = File(filesDir, "avatar")
    // If the file already exists this does nothing, and FileOutputStream below truncates it, so
    // each call overwrites the same cache file.
    file.createNewFile()

    val bos = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
    val bitmapdata = bos.toByteArray()

    val fos = FileOutputStream(file)
    fos.write(bitmapdata)
    fos.flush()
    fos.close()

    // The bytes are JPEG whatever the source image's type, so they are sent as such.
    val requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file)
    // The part is sent under the form field "file" with the file name "avatar".
    return MultipartBody.Part.createFormData("file", file.name, requestFile)
}

fun ImageView.generateBarcode(value: String, barcodeFormatName: String?) {
    try {
        // An empty value returns early and leaves the view's current image untouched.
        if (value.isEmpty())
            return

        val barcodeFormat = BarcodeUtils.getBarcodeFormat(barcodeFormatName)
        val bitMatrix = MultiFormatWriter().encode(
            value, barcodeFormat,
            1400, 300, null
        )

        // Sizes come from the matrix rather than the requested 1400x300.
        val width = bitMatrix.width
        val height = bitMatrix.height
        val pixels =
            IntArray(width * height)
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                // Pixels are row-major, so with width 1400 the point x=5, y=2 lands at index 2805.
                // A value of 0 is fully transparent in ARGB, so unset modules show the view's
                // background.
                pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else 0
            }
        }

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        setImageBitmap(bitmap)
    } catch (e: Exception) {
        // Any encoding failure, such as an unsupported format or content the format can't hold, is
        // only logged, and the image stays as it was.
        ClmLogger.log(e.toString())
    }
}

/**
 * For example, LatLng(48.2, 16.37) gives "48.2,16.37", with no space after the comma.
 */
fun LatLng.getCoordsString() = latitude.toString() + "," + longitude.toString()
