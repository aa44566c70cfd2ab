// Stand-in for the image cropper library (android-image-cropper, not served by the registry): only the members the
// app calls. The crop screen hands its result back under CROP_IMAGE_EXTRA_RESULT as an ActivityResult.
package com.theartofdev.edmodo.cropper

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

object CropImage {
    const val CROP_IMAGE_ACTIVITY_REQUEST_CODE = 7101
    const val CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT"

    @Parcelize
    open class ActivityResult(val uri: Uri?) : Parcelable
}
