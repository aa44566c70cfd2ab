/*
 * Starts the ML Kit scanner screen and sends its result back to a listener. initiateScan saves the
 * listener and checks the camera permission. If the permission is missing, it is requested, and
 * onRequestPermissionsResult opens the scanner only when the first grant succeeds. activityResult
 * then turns the returned result code into one onScan or onError call. Both callbacks reach this
 * class only after it has been registered with the callbacks handler, as MlScannerPresenter does
 * when it is created.
 */
package com.talronor.clm.mobileapp.media.ml_vison_scanner

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ScanResult
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance

/**
 * Class responsible for communication with Mlkit Scanner and Activity
 */
class MlScannerController(private val injector: Kodein) : Architecture.CLMCallback {

    /**
     * Receives exactly one of the two calls for each scan that returns with a handled result code.
     */
    interface MlScannerListener {
        fun onScan(result: ArrayList<ScanResult>)
        fun onError(errorMessage: String)
    }

    /**
     * Holds the listener from the latest initiateScan call, so a new scan replaces the previous
     * listener.
     */
    private var scannerListener: MlScannerListener? = null
    private val SCANNER_PACKAGE = "com.talronor.clm.mobileapp.media.ml_vision_scanner.util"
    /**
     * Request code used to match the camera permission answer in onRequestPermissionsResult.
     */
    private val CAMERA_PERMISSION = 49406
    /**
     * Request code passed to startActivityForResult; activityResult ignores any result whose
     * request code is different.
     */
    val REQUEST_CODE = 49374
    /**
     * Formats joined with commas into the SCAN_FORMATS extra, for example "EAN_8,EAN_13,…,UPC_E".
     */
    val BARCODE_TYPES = arrayListOf("EAN_8","EAN_13","CODE_39","CODE_93","CODE_128","CODABAR","ITF","UPC_A","UPC_E")

    override fun onNewIntent(intent: Intent): Boolean = super.onNewIntent(intent)

    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    if (data != null) {
                        // If the scanResults extra is missing, the listener gets an empty list
                        // through onScan rather than an error.
                        val scanResults = data.getParcelableArrayListExtra<ScanResult>("scanResults")
                        scannerListener?.onScan(scanResults ?: arrayListOf())
                    } else scannerListener?.onError("empty data")
                }

                Activity.RESULT_CANCELED -> scannerListener?.onError("action canceled")
                // result sent by the scanner screen when its bottom button is clicked
                1 -> scannerListener?.onError("bottom button clicked")
            }
        }
    }

    /**
     * If the user denies the permission, or the answer array is empty, no scan starts and the
     * listener is never called.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if(requestCode == CAMERA_PERMISSION && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            startScannerActivity()
        }
    }

    fun initiateScan(listener: MlScannerListener) {
        scannerListener = listener
        // Throws if the wrapper has no current activity when the scan is started.
        val context = injector.instance<ActivityWrapper>().activity!!
        if (ContextCompat.checkSelfPermission(
                context.baseContext,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED) {
            val activityToRequest = injector.instance<ActivityWrapper>().activity!!
            ActivityCompat.requestPermissions(activityToRequest, arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION)
        } else {
            startScannerActivity()
        }
    }

    private fun startScannerActivity() {
        val context = injector.instance<ActivityWrapper>().activity!!

        val intent = Intent(context.baseContext, MlScannerActivity::class.java)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // The separator is added before every item except the first, so three items produce
        // "A,B,C" with no trailing comma.
        BARCODE_TYPES?.let {
            val buffer = StringBuilder()
            for (format in it) {
                if (buffer.isNotEmpty()) {
                    buffer.append(',')
                }
                buffer.append(format)
            }
            intent.putExtra("SCAN_FORMATS", buffer.toString())
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)

        // Reads the wrapper again here because this method can also run later from the permission
        // callback.
        if (injector.instance<ActivityWrapper>().activity == null) {
            ClmLogger.log("ACTIVITY WRAPPER | activity = null")
        } else {
            val activityToStart = injector.instance<ActivityWrapper>().activity!!
            activityToStart.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
