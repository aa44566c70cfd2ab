/*
 * Short-lived activity that opens a barcode scanner, passes its results back to whoever started
 * it, and then closes. onCreate checks the camera permission and either asks for it or launches
 * the scanner intent at once. A granted answer launches the scanner, while a denied one leaves
 * with a toast. When the scanner returns, its scanResults list is copied into this activity's own
 * result and finish is called.
 */
package com.talronor.clm.mobileapp.media.scanner

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.view.ScreenRotationListener

class ScannerActivity : AppCompatActivity() {

    private val SCANNER_PACKAGE = "com.talronor.clm.mobileapp.media.scanner.util"
    private val CAMERA_PERMISSION = 49406
    val REQUEST_CODE = 49374
    val BARCODE_TYPES = arrayListOf(
        "UPC_A",
        "UPC_E",
        "EAN_8",
        "EAN_13",
        "RSS_14",
        "CODE_93",
        "CODE_128",
        "ITF",
        "RSS_14",
        "RSS_EXPANDED",
        "DATA_MATRIX",
        "QR_CODE"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenRotationListener(this).enable()
        initiateScan()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE)
            ClmLogger.log("code scanned")
        else
            ClmLogger.log("code not scanned")

        when (resultCode) {
            RESULT_OK -> {
                ClmLogger.log("code scanned with result")
                // Only an OK result with data sets a result here. On any other path nothing is
                // set, so the caller receives the Activity default of RESULT_CANCELED.
                if (data != null) setResult(RESULT_OK, Intent().putParcelableArrayListExtra("scanResults", data.getParcelableArrayListExtra<Parcelable>("scanResults")!!))
            }

            RESULT_CANCELED -> ClmLogger.log("code scanned canceled")

            else -> ClmLogger.log("code scanned without result")
        }

        // Runs for every request and result code, so the activity never stays open after the
        // scanner returns.
        finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == CAMERA_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScannerActivity()
            } else {
                // A denied or interrupted request (empty grantResults) closes the activity rather
                // than asking again.
                onBackPressed()
                Toast.makeText(this, "Please grant camera permission to use the QR Scanner", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun initiateScan() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION)
        } else startScannerActivity()
    }

    private fun startScannerActivity() {
        // The action is SCANNER_PACKAGE with .SCAN appended, and the reply comes back to
        // onActivityResult under REQUEST_CODE.
        val intent = Intent(SCANNER_PACKAGE + ".SCAN")
        intent.addCategory("android.intent.category.DEFAULT")

        // Joins the list with commas and no trailing separator: UPC_A, UPC_E, EAN_8 gives
        // UPC_A,UPC_E,EAN_8, which is passed as SCAN_FORMATS.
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

        startActivityForResult(intent, REQUEST_CODE)
    }
}
