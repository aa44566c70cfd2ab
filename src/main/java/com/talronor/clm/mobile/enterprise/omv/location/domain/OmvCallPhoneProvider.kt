/*
 * Checks and requests the CALL_PHONE runtime permission through the activity held by the wrapper,
 * and reports the outcome to a listener. requestCallPhonePermission stores the listener and starts
 * the system dialog; the result must then be passed into onRequestPermissionsResult, which matches
 * the request code and notifies the stored listener. With no activity in the wrapper, the check
 * returns false and no request is made.
 */
package com.talronor.clm.mobile.enterprise.omv.location.domain

import android.Manifest
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ActivityWrapper

class OmvCallPhoneProvider constructor(val activityWrapper: ActivityWrapper): OmvLocationContract.OmvCallPhoneProvider, Architecture.CLMCallback {

    companion object {
        /**
         * Request code that ties the permission result back to this provider.
         */
        const val PERMISSION_CALL_PHONE = 10
    }

    private var listener: OmvLocationContract.OmvCallPhoneProvider.Listener? = null

    override fun isCallPhonePermissionGranted(): Boolean =
            activityWrapper.activity?.run {
                ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
            } ?: false

    override fun requestCallPhonePermission(listener: OmvLocationContract.OmvCallPhoneProvider.Listener?) {
        this.listener = listener
        activityWrapper.activity?.apply {
            ActivityCompat.requestPermissions(this, kotlin.arrayOf(Manifest.permission.CALL_PHONE),
                    PERMISSION_CALL_PHONE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSION_CALL_PHONE -> {
                // An empty result array, as when the request is interrupted, is treated as denied.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    listener?.onCallPhonePermissionGranted()
                else
                    listener?.onCallPhonePermissionDenied()
            }
        }
    }
}
