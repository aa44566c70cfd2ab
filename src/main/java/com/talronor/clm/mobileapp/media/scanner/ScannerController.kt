/*
 * Runs a barcode scan on behalf of the current activity and hands the results to a
 * ScannerListener, without an activity of its own. initiateScan stores the listener and either
 * asks for camera permission or launches the scanner intent on the activity taken from the
 * injected wrapper. The permission answer and the scanner's result must be forwarded into the two
 * callback methods for the flow to finish. Scan results then reach the listener through onScan,
 * and a cancel or missing data through onError.
 */
package com.talronor.clm.mobileapp.media.scanner

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ScanResult
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance

class ScannerController(private var injector: Kodein) : Architecture.CLMCallback {

    /**
     * Set on each initiateScan and never cleared, so a later result goes to the most recent
     * listener. When it is null, results are dropped.
     */
    private var scannerListener: ScannerListener? = null

    private val SCANNER_PACKAGE = "com.talronor.clm.mobileapp.media.scanner.util"
    private val CAMERA_PERMISSION = 49406
    val REQUEST_CODE = 49374
    val BARCODE_TYPES = arrayListOf(
        "EAN_13"
    )

    interface ScannerListener {
        fun onScan(result: ArrayList<ScanResult>)
        fun onError(errorMessage: String)
    }

    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (requestCode == REQUEST_CODE)
            // Result codes other than OK and CANCELED are ignored, so the listener hears nothing
            // for them.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    data?.apply {
                        val result = getParcelableArrayListExtra<ScanResult>("scanResults")!!
                        scannerListener?.onScan(result)
                    } ?: scannerListener?.onError("empty data")
                }

                Activity.RESULT_CANCELED -> {
                    scannerListener?.onError("action canceled")
                }
            }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == CAMERA_PERMISSION) {
            // Denial or an empty grantResults only shows a toast, and the listener's onError is
            // not called.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScannerActivity()
            } else {
                Toast.makeText(injector.instance<ActivityWrapper>().activity!!.baseContext, "Please grant camera permission to use the QR Scanner", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun initiateScan(listener: ScannerListener?) {
        scannerListener = listener

        if (ContextCompat.checkSelfPermission(injector.instance<ActivityWrapper>().activity!!.baseContext, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(injector.instance<ActivityWrapper>().activity!!, arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION)
        } else startScannerActivity()
    }

    private fun startScannerActivity() {
        val intent = Intent(SCANNER_PACKAGE + ".SCAN")
        intent.addCategory("android.intent.category.DEFAULT")

        // With the single entry EAN_13, the joined SCAN_FORMATS value is just EAN_13. More entries
        // would be comma separated.
        BARCODE_TYPES?.apply {
            val builder = StringBuilder()
            for (type in this) {
                if (builder.isNotEmpty())
                    builder.append(',')
                builder.append(type)
            }
            intent.putExtra("SCAN_FORMATS", builder.toString())
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) // will be moved to the beginning of an already started Activity stack
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT) // opens the Activity in a new task

        // The wrapper's activity is read anew here. With no activity, the scanner is not launched
        // and the stored listener gets no callback.
        if (injector.instance<ActivityWrapper>().activity == null) {
            Log.e("ACTIVITY WRAPPER", "activity = null")
        } else {

            injector.instance<ActivityWrapper>().activity!!.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
