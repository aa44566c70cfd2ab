/*
 * Scans barcodes from live camera frames. Each frame is turned into an NV21 vision image and run
 * through a detector restricted to nine formats, and a hit is posted to the listener on the main
 * thread. The atomic isDetected flag lets only one result be handled at a time: it is set when
 * barcodes arrive and cleared after a one-second pause, or at once when a repeat is skipped.
 * Instances come from getInstance, setupCamera starts frame delivery, and closeDetector releases
 * the detector and drops the camera and listener references.
 */
package com.talronor.clm.mobile.enterprise.omv.wallet.presentation.scanner

import android.graphics.ImageFormat
import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.google.android.gms.tasks.Tasks
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.frame.Frame

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("DEPRECATION")
class OmvCardDetector {
    private var cameraView: CameraView? = null
    private var listener: DetectorListener? = null
    private var detector: FirebaseVisionBarcodeDetector? = null
    var isDetected = AtomicBoolean()
    private var lastScannedCode: String = ""

    /**
     * Does nothing if no camera view is set, as after closeDetector. Each call registers another
     * frame processor on the same view.
     */
    fun  setupCamera(){
        cameraView?.apply {
            // The camera library calls frame processors on its own worker thread, so the blocking
            // await and sleep further down run there.
            addFrameProcessor {frame ->
                processImage(getVisionFromFrame(frame!!),frame)
            }
            open()
        }
    }

    /**
     * Clearing the listener first means a frame still in progress finds no listener and posts no
     * scan.
     */
    @Throws(IOException::class)
    fun closeDetector() {
        listener = null
        cameraView = null
        detector?.close()
    }

    private fun processImage(image: FirebaseVisionImage,frame:Frame) {
        if (!isDetected.get()) {
            try {
                // Tasks.await blocks until the detection task finishes. A null detector gives a
                // null result, which processResult treats as empty.
                val result = detector?.detectInImage(image)?.run { Tasks.await(this) }
                // Checked again because the flag may have been set while detection was running.
                if (!isDetected.get()) processResult(result, image)
            } catch (e: Exception) {
                ClmLogger.log("processImage error: $e")
            }
        }
    }

    // A code equal to the last scanned one is skipped once; otherwise detection pauses for a second after a scan.
    private fun processResult(firebaseVisionBarcodes: List<FirebaseVisionBarcode>?, image: FirebaseVisionImage) {
        if (!firebaseVisionBarcodes.isNullOrEmpty()) {
            // Set before the loop so that frames arriving meanwhile are dropped by processImage.
            isDetected.set(true)
            for (barcode: FirebaseVisionBarcode in firebaseVisionBarcodes) {
                listener?.let {
                    // Only the last ten characters are used to recognise repeats, for example
                    // "123456789012" becomes "3456789012". Shorter values are kept whole, and the
                    // listener still receives the full value.
                    val tempBarcode = barcode.displayValue?.let {
                        if (it.length >= 10) {
                            it.takeLast(10)
                        } else {
                            it
                        }
                    }
                    // Returning here ends the loop, so later barcodes in the same result are not
                    // reported either.
                    if (tempBarcode == lastScannedCode) {
                        lastScannedCode = ""
                        isDetected.set(false)
                        return
                    }
                    // The callback is scheduled on the main thread, and this thread carries on
                    // without waiting for it.
                    Completable.fromCallable {
                        listener?.onScan(
                            OmvWalletContract.OmvWalletCardData(
                                barcode.displayValue ?: "",
                                getBarcodeFormat(barcode.format)
                            )
                        )
                    }.subscribeOn(AndroidSchedulers.mainThread()).subscribe()
                    lastScannedCode = tempBarcode ?: ""
                    // Blocks the processing thread for a second while isDetected stays true.
                    Thread.sleep(1000)
                    isDetected.set(false)
                }
            }
        }
    }

    private fun getVisionFromFrame(frame: Frame): FirebaseVisionImage {
        val data = frame.getData<ByteArray>()
        val metadata = FirebaseVisionImageMetadata.Builder()
            .setFormat(ImageFormat.NV21)
            .setWidth(frame.size.width)
            .setHeight(frame.size.height)
            .build()
        return FirebaseVisionImage.fromByteArray(data, metadata)
    }

    /**
     * Maps the detector's format constant to the name sent with the scan. Any value not listed,
     * CODE_128 included, falls through to "CODE_128".
     */
    private fun getBarcodeFormat(barcode: Int): String {
        return when (barcode) {
            FirebaseVisionBarcode.FORMAT_CODE_39 -> "CODE_39"
            FirebaseVisionBarcode.FORMAT_CODE_93 -> "CODE_93"
            FirebaseVisionBarcode.FORMAT_CODABAR -> "CODABAR"
            FirebaseVisionBarcode.FORMAT_EAN_13 -> "EAN_13"
            FirebaseVisionBarcode.FORMAT_EAN_8 -> "EAN_8"
            FirebaseVisionBarcode.FORMAT_ITF -> "ITF"
            FirebaseVisionBarcode.FORMAT_UPC_A -> "UPC_A"
            FirebaseVisionBarcode.FORMAT_UPC_E -> "UPC_E"
            else -> "CODE_128"
        }
    }

    interface DetectorListener {
        fun onScan(cardData: OmvWalletContract.OmvWalletCardData)
    }

    companion object {
        fun getInstance(cameraView: CameraView, listener: DetectorListener): OmvCardDetector {
            return OmvCardDetector().apply {
                this.cameraView = cameraView
                this.listener = listener
                // These options limit detection to the nine formats that getBarcodeFormat names.
                this.detector = FirebaseVision.getInstance()
                    .getVisionBarcodeDetector(
                        FirebaseVisionBarcodeDetectorOptions.Builder()
                            .setBarcodeFormats(FirebaseVisionBarcode.FORMAT_CODE_39
                                , FirebaseVisionBarcode.FORMAT_CODE_128
                                , FirebaseVisionBarcode.FORMAT_CODE_93
                                , FirebaseVisionBarcode.FORMAT_CODABAR
                                , FirebaseVisionBarcode.FORMAT_EAN_13
                                , FirebaseVisionBarcode.FORMAT_EAN_8
                                , FirebaseVisionBarcode.FORMAT_ITF
                                , FirebaseVisionBarcode.FORMAT_UPC_A
                                , FirebaseVisionBarcode.FORMAT_UPC_E)
                            .build()
                    )
            }
        }
    }
}
