/*
 * Checks and requests the CALL_PHONE runtime permission for whatever activity the wrapper
 * currently holds. It then forwards the result to the last listener given.
 * requestCallPhonePermission must come first, because onRequestPermissionsResult only reports to
 * the stored listener.
 */
package com.talronor.clm.mobileapp.communication.presentation.contact

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.talronor.clm.mobileapp.communication.presentation.contact.ContactContract.CallPhoneProvider.Listener
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ActivityWrapper

class ContactCallProvider(private val activityWrapper: ActivityWrapper) : ContactContract.CallPhoneProvider, Architecture.CLMCallback {

    private var listener: Listener? = null

    override fun isCallPhonePermissionGranted(): Boolean =
        activityWrapper.activity?.let {
            ContextCompat.checkSelfPermission(it, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
        } ?: false

    override fun requestCallPhonePermission(listener: Listener?) {
        // Each request replaces the earlier listener, so only the latest caller hears the result.
        this.listener = listener
        // Without an activity, no dialog is shown, and the stored listener is never called.
        activityWrapper.activity?.let {
            ActivityCompat.requestPermissions(it, arrayOf(Manifest.permission.CALL_PHONE), PERMISSION_CALL_PHONE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Results for other request codes are ignored here.
        when(requestCode) {
            PERMISSION_CALL_PHONE -> {
                // An empty grantResults array counts as denied. For example, grantResults of
                // [PERMISSION_GRANTED] calls granted, while [] calls denied.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    listener?.onCallPhonePermissionGranted()
                }
                else {
                    listener?.onCallPhonePermissionDenied()
                }
            }
        }
    }

    companion object {
        /**
         * This code must match between the request and the result callback for the result to reach
         * the listener.
         */
        const val PERMISSION_CALL_PHONE = 10
    }
}
