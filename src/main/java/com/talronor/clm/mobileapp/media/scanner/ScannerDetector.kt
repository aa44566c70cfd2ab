/*
 * Feeds CameraView preview frames to an ML Kit barcode scanner and passes accepted codes to a
 * DetectorListener on the main thread. getInstance wires up the camera, listener, optional mask
 * and scanner. setupCamera then registers the frame processor and opens the camera, and
 * closeDetector releases them. Each frame becomes an InputImage: raw NV21 data, or, when a mask is
 * set, a grayscale bitmap that blanks every pixel outside the mask's opaque area. The isDetected
 * flag gates the frames so that only one result is handled at a time.
 */
package com.talronor.clm.mobileapp.media.scanner

import android.graphics.Bitmap
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.Barcode
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.frame.Frame
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean

class ScannerDetector {

    private var cameraView: CameraView? = null
    private var scanner: BarcodeScanner? = null
    private var listener: DetectorListener? = null
    /**
     * Optional bitmap whose alpha channel decides which frame pixels reach the scanner; null means
     * frames are scanned unmodified.
     */
    private var mask: Bitmap? = null
    /**
     * Last delivered value, compared in processResult to suppress an immediate repeat.
     */
    private var lastScannedCode = ""
    /**
     * Shared across frames: while true, processImage skips incoming frames; processResult sets it
     * on any non-empty result and clears it after a delivery or a repeated code.
     */
    var isDetected = AtomicBoolean()

    companion object {
        // Only path that fills the private fields; a ScannerDetector built with the bare
        // constructor has no camera or scanner, so setupCamera and processImage do nothing for it.
        fun getInstance(cameraView: CameraView, listener: DetectorListener, mask: Bitmap? = null) : ScannerDetector {
            val detector = ScannerDetector()

            detector.cameraView = cameraView
            detector.listener = listener
            detector.mask = mask
            detector.scanner = BarcodeScanning.getClient(BarcodeScannerOptions.Builder().setBarcodeFormats(32).build())

            return detector
        }
    }

    interface DetectorListener {
        fun onScan(code: String)
    }

    fun setupCamera() {
        cameraView?.let {
            // Conversion and scanning run synchronously inside this callback, so the await and the
            // one-second pause in processResult hold it up.
            it.addFrameProcessor { frame ->
                val inputImage = getInputImageFromFrame(frame)
                processImage(inputImage, frame)
            }
            it.open()
        }
    }

    fun closeDetector() {
        listener = null
        mask = null
        cameraView = null
        scanner?.close()
    }

    private fun processImage(image: InputImage, frame: Frame) {
        // Skips all work while a previous result is still being handled.
        if (!isDetected.get()) {
            scanner?.let {
                try {
                    // Tasks.await blocks until ML Kit finishes and throws if called on the main
                    // thread, so this must stay on the frame callback.
                    val result = Tasks.await(it.process(image))

                    // Checked again because another frame may have set the flag while this one was
                    // awaiting.
                    if (!isDetected.get())
                        processResult(result, image)

                } catch (e: Exception) {
                    // Scanning failures are logged and the frame is dropped without touching
                    // isDetected.
                    ClmLogger.log("processImage error: $e")
                }
            }
        }
    }

    private fun processResult(barcodes: List<Barcode>, image: InputImage) {
        if (barcodes.isNotEmpty()) {
            // Set before the loop so frames arriving during delivery are ignored.
            isDetected.set(true)
            for (barcode in barcodes) {
                listener?.let {
                    val code = barcode.displayValue

                    // A repeat is skipped once and then accepted: "A" is delivered and stored, the
                    // next "A" clears lastScannedCode and returns, and the "A" after that is
                    // delivered again.
                    if (code == lastScannedCode) {
                        lastScannedCode = ""
                        isDetected.set(false)
                        return
                    }

                    // Posted to the main thread; a null displayValue is delivered as an empty
                    // string.
                    Completable.fromCallable { listener?.onScan(code ?: "") }
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe()

                    lastScannedCode = code ?: ""
                    // Blocks this callback for one second with isDetected still true, which
                    // throttles deliveries; each barcode delivered from one result adds its own
                    // second.
                    Thread.sleep(1000)
                    isDetected.set(false)
                }
            }
        }
    }

    private fun getInputImageFromFrame(frame: Frame): InputImage {
        return mask?.let {
            val width = it.width
            val height = it.height
            // decodeYUV420SP reads this buffer as four bytes per pixel and w pixels per row, using
            // the fourth byte of each pixel.
            val bytes = ByteBuffer.allocate(it.rowBytes * it.height)

            it.copyPixelsToBuffer(bytes)

            val rgb = IntArray(frame.size.width * frame.size.height)
            decodeYUV420SP(rgb, frame.getData(), frame.size.width, frame.size.height, frame.rotationToView, bytes.array(), width, height)

            // The masked bitmap keeps the frame's size and rotation, so the scanner sees the same
            // geometry as on the raw NV21 path.
            return InputImage.fromBitmap(Bitmap.createBitmap(rgb, frame.size.width, frame.size.height, Bitmap.Config.ARGB_8888), frame.rotationToView)
        } ?: InputImage.fromByteArray(frame.getData(), frame.size.width,
            frame.size.height, frame.rotationToView, InputImage.IMAGE_FORMAT_NV21)
    }

    // Converts the frame's luminance to grayscale ARGB, keeping only pixels where the mask is fully opaque
    fun decodeYUV420SP(rgba: IntArray, yuv420sp: ByteArray, width: Int, height: Int, rotation: Int, mask: ByteArray, w: Int, h: Int) {
        // Each branch reads only the first width*height bytes (the luma plane) and differs only in
        // how frame pixel (i, j) maps to a mask pixel; any rotation other than 0, 90, 180 or 270
        // leaves rgba all zeros, as allocated by the caller.
        when(rotation) {
            0 -> {
                for (j in 0 until height) {
                    for (i in 0 until width) {
                        var y = 0xff and yuv420sp[j * width + i].toInt()
                        y -= 16

                        if (y < 0)
                            y = 0

                        // Fixed-point luma scaling: a byte of 100 gives y=84 and y1192=100128
                        // (0x18720). The shifts below then yield 0x61, or 97, in each channel, a
                        // mid gray.
                        val y1192 = 1192 * y
                        var r: Int
                        var g: Int
                        var b: Int
                        r = y1192
                        g = y1192
                        b = y1192

                        // Clamped to 18 bits (262143 is 2^18 - 1), so the shifts take the top 8
                        // bits into each channel; a luma byte of 255 gives 284888, which clamps to
                        // white.
                        r = if (r < 0) 0 else if (r > 262143) 262143 else r
                        g = if (g < 0) 0 else if (g > 262143) 262143 else g
                        b = if (b < 0) 0 else if (b > 262143) 262143 else b

                        // Scales frame coordinates to mask coordinates: with a 640x480 frame and a
                        // 320x240 mask, pixel (100, 50) reads mask row 50*240/480=25, column
                        // 100*320/640=50, alpha byte at (25*320+50)*4+3.
                        val m = mask[(j * h / height * w + i * w / width) * 4 + 3].toInt() and 0xff

                        if (m == 255)
                            // Opaque-mask pixels become opaque gray; all others become fully
                            // transparent black (alpha 0).
                            rgba[j * width + i] = (-0x1000000
                                    or (r shl 6 and 0xff0000
                                    ) or
                                    (g shr 2 and 0xff00
                                            ) or
                                    (b shr 10 and 0xff))
                        else
                            rgba[j * width + i] = 0x000000
                    }
                }
            }
            90 -> {
                for (j in 0 until height) {
                    for (i in 0 until width) {
                        var y = 0xff and yuv420sp[j * width + i].toInt()
                        y -= 16

                        if (y < 0)
                            y = 0

                        val y1192 = 1192 * y
                        var r: Int
                        var g: Int
                        var b: Int
                        r = y1192
                        g = y1192
                        b = y1192

                        r = if (r < 0) 0 else if (r > 262143) 262143 else r
                        g = if (g < 0) 0 else if (g > 262143) 262143 else g
                        b = if (b < 0) 0 else if (b > 262143) 262143 else b

                        // Quarter turn: frame column i picks the mask row, and frame row j picks
                        // the mask column counted from the right edge.
                        val m = mask[(i * h / width * w + w - 1 - j * w / height) * 4 + 3].toInt() and 0xff

                        if (m == 255)
                            rgba[j * width + i] = (-0x1000000
                                    or (r shl 6 and 0xff0000) or
                                    (g shr 2 and 0xff00) or
                                    (b shr 10 and 0xff))
                        else
                            rgba[j * width + i] = 0x000000
                    }
                }
            }
            180 -> {
                for (j in 0 until height) {
                    for (i in 0 until width) {
                        var y = 0xff and yuv420sp[j * width + i].toInt()
                        y -= 16

                        if (y < 0)
                            y = 0

                        val y1192 = 1192 * y
                        var r: Int
                        var g: Int
                        var b: Int
                        r = y1192
                        g = y1192
                        b = y1192

                        r = if (r < 0) 0 else if (r > 262143) 262143 else r
                        g = if (g < 0) 0 else if (g > 262143) 262143 else g
                        b = if (b < 0) 0 else if (b > 262143) 262143 else b

                        // Both axes mirrored, so frame pixel (0, 0) reads mask pixel (w-1, h-1).
                        val m = mask[((h - 1 - j * h / height) * w + w - 1 - i * w / width) * 4 + 3].toInt() and 0xff

                        if (m == 255)
                            rgba[j * width + i] = (-0x1000000
                                    or (r shl 6 and 0xff0000
                                    ) or
                                    (g shr 2 and 0xff00
                                            ) or
                                    (b shr 10 and 0xff))
                        else
                            rgba[j * width + i] = 0x000000
                    }
                }
            }
            270 -> {
                for (j in 0 until height) {
                    for (i in 0 until width) {
                        var y = 0xff and yuv420sp[j * width + i].toInt()
                        y -= 16

                        if (y < 0)
                            y = 0

                        val y1192 = 1192 * y
                        var r: Int
                        var g: Int
                        var b: Int
                        r = y1192
                        g = y1192
                        b = y1192

                        r = if (r < 0) 0 else if (r > 262143) 262143 else r
                        g = if (g < 0) 0 else if (g > 262143) 262143 else g
                        b = if (b < 0) 0 else if (b > 262143) 262143 else b

                        // Opposite quarter turn: column i picks the mask row counted from the
                        // bottom, and row j picks the column counted from the left.
                        val m = mask[((h - 1 - i * h / width) * w + j * w / height) * 4 + 3].toInt() and 0xff

                        if (m == 255)
                            rgba[j * width + i] = (-0x1000000
                                    or (r shl 6 and 0xff0000
                                    ) or
                                    (g shr 2 and 0xff00
                                            ) or
                                    (b shr 10 and 0xff))
                        else
                            rgba[j * width + i] = 0x000000
                    }
                }
            }
        }
    }
}
