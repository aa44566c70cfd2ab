package com.talronor.clm.mobileapp.media.ml_vison_scanner

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Audio
import com.talronor.clm.mobileapp.core.data.model.ScanResult
import com.talronor.clm.mobileapp.media.scanner.ScannerDetector

/**
 * The camera screen that MlScannerController opens, and the one the scan action ScannerController
 * starts resolves to: frames of the camera go to the ML Kit detector, and the first code read is
 * handed back as "scanResults".
 */
class MlScannerActivity : AppCompatActivity(), ScannerDetector.DetectorListener {

    private lateinit var detector: ScannerDetector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cameraView = CameraView(this).apply { audio = Audio.OFF }
        setContentView(cameraView)
        cameraView.setLifecycleOwner(this)
        detector = ScannerDetector.getInstance(cameraView, this)
        detector.setupCamera()
    }

    override fun onScan(code: String) {
        setResult(RESULT_OK, Intent().putParcelableArrayListExtra("scanResults", arrayListOf(ScanResult(code, null))))
        finish()
    }

    override fun onDestroy() {
        detector.closeDetector()
        super.onDestroy()
    }
}
