/*
 * Scans camera preview frames for barcodes with a Firebase ML Vision detector and reports a found
 * code to a listener on the main thread. getInstance stores the camera and listener and builds the
 * detector. setupCamera attaches a frame processor, which turns each frame from NV21 bytes into a
 * vision image, waits for detection and hands the result to processResult. isDetected acts as a
 * gate, so frames that arrive while a result is being handled are skipped. closeDetector clears
 * the listener and camera and closes the detector.
 */
package com.talronor.clm.mobile.enterprise.omv.coupon.presentation.special_promo

import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract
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

class OmvPromotionDetector {

    private var cameraView: CameraView? = null
    private var listener: DetectorListener? = null
    private var detector: FirebaseVisionBarcodeDetector? = null
    /**
     * The last code reported, compared in processResult to skip an immediate repeat, and reset to
     * empty after a skip.
     */
    private var lastScannedCode: String = ""
    /**
     * Shared by all frame-processing calls; when true, processImage drops incoming frames without
     * running detection.
     */
    var isDetected = AtomicBoolean()

    companion object {

        fun getInstance(cameraView: CameraView, listener: DetectorListener) =
            OmvPromotionDetector().apply {
                this.cameraView = cameraView
                this.listener = listener
                this.detector = FirebaseVision.getInstance().getVisionBarcodeDetector(
                    FirebaseVisionBarcodeDetectorOptions.Builder()
                        .setBarcodeFormats(
                            FirebaseVisionBarcode.FORMAT_EAN_8,
                            FirebaseVisionBarcode.FORMAT_EAN_13,
                            FirebaseVisionBarcode.FORMAT_CODE_39,
                            FirebaseVisionBarcode.FORMAT_CODE_93,
                            FirebaseVisionBarcode.FORMAT_CODE_128,
                            FirebaseVisionBarcode.FORMAT_CODABAR,
                            FirebaseVisionBarcode.FORMAT_ITF,
                            FirebaseVisionBarcode.FORMAT_UPC_A,
                            FirebaseVisionBarcode.FORMAT_UPC_E,
                            FirebaseVisionBarcode.FORMAT_QR_CODE
                        )
                        .build()
                )
            }
    }

    fun setupCamera() {
        cameraView?.let { cameraView ->
            cameraView.addFrameProcessor { frame -> processImage(getVisionFromFrame(frame), frame) }
            cameraView.open()
        }
    }

    @Throws(IOException::class)
    fun closeDetector() {
        listener = null
        cameraView = null
        detector?.close()
    }

    private fun processImage(image: FirebaseVisionImage, frame: Frame) {
        if (!isDetected.get()) {
            detector?.let { detector ->
                try {
                    // Tasks.await blocks the calling frame thread until detection finishes, and it
                    // throws if called on the main thread.
                    val barcodes = Tasks.await(detector.detectInImage(image))
                    // Checked again because another frame may have produced a result during the
                    // wait.
                    if (!isDetected.get()) {
                        processResult(barcodes, image)
                    }
                } catch (e: Exception) {
                    // Detection failures, including those after closeDetector has closed the
                    // detector, end here and drop only that frame.
                    ClmLogger.log("processImage error: $e")
                }
            }
        }
    }

    private fun processResult(
        barcodes: List<FirebaseVisionBarcode>,
        image: FirebaseVisionImage
    ) {
        // No barcodes leaves the gate unchanged, so the next frame is processed.
        if (barcodes.isNotEmpty()) {
            // The gate closes before the listener check, so once the listener is null after
            // closeDetector, the gate stays closed and later frames are skipped.
            isDetected.set(true)
            val barcode = barcodes.first()
            listener?.let {
                // The same code scanned twice in a row is ignored once
                if (barcode.displayValue == lastScannedCode) {
                    lastScannedCode = ""
                    isDetected.set(false)
                    return
                }
                lastScannedCode = barcode.displayValue ?: ""
                // The listener is read again inside the callable, so a closeDetector that happens
                // before it runs suppresses onScan.
                Completable.fromCallable {
                    listener?.onScan(OmvCouponContract.OmvPromotionData(couponId = barcode.displayValue ?: ""))
                }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe()
                // Keeps the gate closed on this frame thread for about 20 ms after dispatch,
                // before frames are accepted again.
                Thread.sleep(20)
                isDetected.set(false)
            }
        }
    }

    private fun getVisionFromFrame(frame: Frame): FirebaseVisionImage {
        // The frame bytes are taken as NV21 with the frame's width and height, and no rotation is
        // set in the metadata.
        val data = frame.getData<ByteArray>()
        val metadata = FirebaseVisionImageMetadata.Builder()
            .setFormat(FirebaseVisionImageMetadata.IMAGE_FORMAT_NV21)
            .setHeight(frame.size.height)
            .setWidth(frame.size.width)
            .build()
        return FirebaseVisionImage.fromByteArray(data, metadata)
    }

    interface DetectorListener {
        fun onScan(promotionData: OmvCouponContract.OmvPromotionData)
    }

}
