/*
 * Draws an EAN-13 barcode for a code into an ImageView, sized to the view's own width and height.
 * setEan13FromCode waits for a global layout pass so the view has been measured, then calls
 * generateBitmap, sets the image and makes the view visible. The listener removes itself in
 * finally, so only one attempt is made, whether it succeeds or fails. generateBitmap encodes the
 * code with ZXing and copies the resulting BitMatrix into a pixel array row by row.
 */
package com.talronor.clm.mobileapp.fulfillment.util

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.oned.EAN13Writer
import java.util.EnumMap

object VirtualCardsEan13Generator {
    @JvmStatic
    fun setEan13FromCode(imageView: ImageView, code: String) {
        imageView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                try {
                    val bitmap: Bitmap = generateBitmap(imageView, code)
                    imageView.setImageBitmap(bitmap)
                    imageView.visibility = View.VISIBLE
                } catch (e: Exception) {
                    // Errors thrown outside generateBitmap's own catch, such as a zero view size
                    // or a code EAN13Writer rejects, land here and leave the view unchanged.
                    ClmLogger.log(e.toString())
                } finally {
                    imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    private fun generateBitmap(imageView: ImageView, code: String): Bitmap {
        val bitmap: Bitmap = Bitmap.createBitmap(imageView.width, imageView.height, Bitmap.Config.ARGB_8888)

        val codaBarWriter = EAN13Writer() //JAVA class
        val hints: MutableMap<EncodeHintType, Any> = EnumMap(EncodeHintType::class.java)
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8")

        // Uri.encode leaves digits unescaped, so a purely numeric EAN code reaches the writer as
        // given.
        val valueFinal = Uri.encode(code, "ISO-8859-1")

        val height: Int = imageView.height
        val width: Int = imageView.width
        val pixels = IntArray(height * width)

        val bitMatrix: BitMatrix?
        try {
            bitMatrix = codaBarWriter.encode(valueFinal, BarcodeFormat.EAN_13, imageView.width, imageView.height, hints)
            for (yL: Int in 0 until height) {
                for (xL: Int in 0 until width) {
                    // Pixels are stored row-major: in a 100-pixel-wide view, x = 3 and y = 2 go to
                    // index 2 * 100 + 3 = 203.
                    pixels[yL * width + xL] = if (bitMatrix.get(xL, yL))
                        Color.BLACK
                    else
                        Color.WHITE
                }
            }

            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        } catch (e: WriterException) {
            e.printStackTrace()
        }

        return bitmap
    }
}
