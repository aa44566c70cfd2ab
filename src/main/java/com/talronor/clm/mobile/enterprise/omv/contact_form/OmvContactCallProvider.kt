/*
 * Checks and requests the CALL_PHONE runtime permission through the activity held by the
 * ActivityWrapper, and passes the user's answer to a listener. requestCallPhonePermission stores
 * the listener and starts the system request with code 10. The result must then arrive in
 * onRequestPermissionsResult, forwarded through the CLMCallback interface. That method matches the
 * code and calls the granted or denied callback. The listener stays stored until the next request
 * replaces it.
 */
package com.talronor.clm.mobile.enterprise.omv.contact_form

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ActivityWrapper

class OmvContactCallProvider(
    private val activityWrapper : ActivityWrapper
) : OmvContactFormContract.OmvCallPhoneProvider,
    Architecture.CLMCallback {

    companion object {
        const val PERMISSION_CALL_PHONE = 10
    }

    private var listener : OmvContactFormContract.OmvCallPhoneProvider.Listener? = null

    override fun isCallPhonePermissionGranted(): Boolean {
        // With no activity available, the check returns false rather than failing.
        return activityWrapper.activity?.let{
            ContextCompat.checkSelfPermission(it, Manifest.permission.CALL_PHONE) ==
                    PackageManager.PERMISSION_GRANTED
        } ?: false
    }


    override fun requestCallPhonePermission(listener : OmvContactFormContract.OmvCallPhoneProvider.Listener?) {
        this.listener = listener
        // If the activity is null, no request is made, so the stored listener is never called
        // back.
        activityWrapper.activity?.let{
            ActivityCompat.requestPermissions(
                it,
                arrayOf(Manifest.permission.CALL_PHONE),
                PERMISSION_CALL_PHONE
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            PERMISSION_CALL_PHONE -> {
                // An empty grantResults array, as when the request is cancelled, is treated as a
                // denial.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    listener?.onCallPhonePermissionGranted()
                } else {
                    listener?.onCallPhonePermissionDenied()
                }
            }
        }
    }
}
