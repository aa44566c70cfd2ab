/*
 * Draws a QR code for a code into an ImageView in the same way as the EAN-13 generator, sized to
 * the view's measured width and height. setQrFromCode registers a one-time global layout listener
 * that builds the bitmap, shows it and then removes itself. generateBitmap percent-encodes the
 * code, asks QRCodeWriter for a matrix the size of the view and paints it black on white.
 */
package com.talronor.clm.mobileapp.fulfillment.util

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import java.util.EnumMap

object VirtualCardsQrGenerator {
	@JvmStatic
	fun setQrFromCode(imageView: ImageView, code: String) {
		imageView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
			override fun onGlobalLayout() {
				// Any failure is logged; the view then keeps its previous image and
				// visibility.
				try {
					val bitmap: Bitmap = generateBitmap(imageView, code)
					imageView.setImageBitmap(bitmap)
					imageView.setVisibility(View.VISIBLE)
				} catch (e: Exception) {
					Log.e("VirtualCardsQrGenerator", "Could not generate QR code bitmap", e)
				} finally {
					// Removing the listener in finally limits it to a single pass, even when
					// generation throws.
					imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
				}
			}
		})
	}

	private fun generateBitmap(imageView: ImageView, code: String): Bitmap {
		// Width and height according to the ImageView you want to place it
		val bitmap = Bitmap.createBitmap(imageView.width, imageView.height, Bitmap.Config.ARGB_8888)
		val barcodeEncoder = QRCodeWriter() //JAVA class
		val hints: MutableMap<EncodeHintType, Any?> = EnumMap<EncodeHintType, Any?> (EncodeHintType::class.java)

		hints[EncodeHintType.CHARACTER_SET] = "UTF-8"

		// The QR holds the percent-encoded text, not the raw code: for example a space becomes
		// %20.
		val valueFinal = Uri.encode(code, "ISO-8859-1")
		val height: Int = imageView.height
		val width: Int = imageView.width
		val pixels = IntArray(height * width)
		var bitMatrix: BitMatrix? = null
		try {
			bitMatrix = barcodeEncoder.encode(valueFinal, BarcodeFormat.QR_CODE, imageView.width, imageView.height, hints)
			for (yL in 0 until height) {
				for (xL in 0 until width) {
					// The matrix is read with x as the column and y as the row, so pixel (x, y)
					// goes to index y * width + x.
					pixels[yL * width + xL] = if (bitMatrix!![xL, yL]) Color.BLACK else Color.WHITE
				}
			}

			bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
		} catch (e: WriterException) {
			e.printStackTrace()
		}

		return bitmap
	}
}
