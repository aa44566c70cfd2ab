/*
 * Checks and requests three Android runtime permissions, write and read external storage and
 * camera, against the activity held by the wrapper, and reports the outcome to a listener. Each
 * request method stores its listener in its own field and then asks the framework with a distinct
 * request code. The answer arrives later through onRequestPermissionsResult, which picks the
 * listener by that code. So a request must run before its result is delivered, and a newer request
 * of the same kind replaces the listener waiting on the older one.
 */
package com.talronor.clm.mobileapp.media.provider

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.media.MediaContract.MediaProvider
import com.talronor.clm.mobileapp.media.MediaContract.MediaProvider.CameraListener
import com.talronor.clm.mobileapp.media.MediaContract.MediaProvider.ReadListener
import com.talronor.clm.mobileapp.media.MediaContract.MediaProvider.WriteListener

class MediaProviderImpl(
    private val activityWrapper: ActivityWrapper
) : MediaProvider, Architecture.CLMCallback {

    /**
     * Holds the last listener passed to the matching request method. It stays after the result is
     * delivered and is replaced only by the next request of the same kind.
     */
    private var writeListener: WriteListener? = null
    private var readListener: ReadListener? = null
    private var cameraListener: CameraListener? = null

    override fun isWriteExternalPermissionGranted(): Boolean {
        // When the wrapper holds no activity, let yields null, and null never equals
        // PERMISSION_GRANTED, so the check returns false instead of throwing.
        return activityWrapper.activity?.let {
            ContextCompat.checkSelfPermission(
                it,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        } == PackageManager.PERMISSION_GRANTED
    }

    override fun requestWriteExternalPermission(listener: WriteListener) {
        // The listener is stored before the activity check, so with no activity no dialog is shown
        // and this listener gets no callback from here.
        writeListener = listener
        activityWrapper.activity?.let {
            ActivityCompat.requestPermissions(
                it,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE
            )
        }
    }

    override fun isReadExternalPermissionGranted(): Boolean {
        return activityWrapper.activity?.let {
            ContextCompat.checkSelfPermission(
                it,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        } == PackageManager.PERMISSION_GRANTED
    }

    override fun requestReadExternalPermission(listener: ReadListener) {
        readListener = listener
        activityWrapper.activity?.let {
            ActivityCompat.requestPermissions(
                it,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                PERMISSION_READ_EXTERNAL_STORAGE_REQUEST_CODE
            )
        }
    }

    override fun isCameraPermissionGranted(): Boolean {
        return activityWrapper.activity?.let {
            ContextCompat.checkSelfPermission(
                it,
                Manifest.permission.CAMERA
            )
        } == PackageManager.PERMISSION_GRANTED
    }

    override fun requestCameraPermission(listener: CameraListener) {
        cameraListener = listener
        activityWrapper.activity?.let {
            ActivityCompat.requestPermissions(
                it,
                arrayOf(Manifest.permission.CAMERA),
                PERMISSION_CAMERA_REQUEST_CODE
            )
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Request codes that match none of the branches below are ignored, and every listener is
        // left untouched.
        when (requestCode) {
            PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE -> {
                // Only the first grant result is read, since each request asks for a single
                // permission. An empty array, which the framework can deliver when the request is
                // interrupted, falls to the denied branch.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    writeListener?.onWriteExternalPermissionGranted()
                } else {
                    writeListener?.onWriteExternalPermissionDenied()
                }
            }

            PERMISSION_READ_EXTERNAL_STORAGE_REQUEST_CODE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    readListener?.onReadExternalPermissionGranted()
                } else {
                    readListener?.onReadExternalPermissionDenied()
                }
            }

            PERMISSION_CAMERA_REQUEST_CODE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    cameraListener?.onCameraPermissionGranted()
                } else {
                    cameraListener?.onCameraPermissionDenied()
                }
            }
        }
    }

    companion object {
        /**
         * The three distinct codes let onRequestPermissionsResult tell which pending request an
         * answer belongs to.
         */
        const val PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 145
        const val PERMISSION_READ_EXTERNAL_STORAGE_REQUEST_CODE = 146
        const val PERMISSION_CAMERA_REQUEST_CODE = 147
    }
}
