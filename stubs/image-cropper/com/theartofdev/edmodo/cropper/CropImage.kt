// Stand-in for the image cropper library (android-image-cropper), which the registry doesn't serve.
// Only the members the app calls: the intents that pick or capture a photo, the crop request
// builder and its result. The crop screen (CropImageActivity) hands back the chosen image whole.
package com.theartofdev.edmodo.cropper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import java.io.File

object CropImage {
    const val PICK_IMAGE_CHOOSER_REQUEST_CODE = 200
    const val PICK_IMAGE_PERMISSIONS_REQUEST_CODE = 201
    const val CAMERA_CAPTURE_PERMISSIONS_REQUEST_CODE = 2011
    const val CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203
    const val CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204
    const val CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE"
    const val CROP_IMAGE_EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS"
    const val CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT"

    fun activity(uri: Uri) = ActivityBuilder(uri)

    fun getActivityResult(data: Intent?): ActivityResult =
        data?.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT) ?: ActivityResult(null, null)

    /** The captured photo's file in the app's cache. */
    fun getCaptureImageOutputUri(context: Context): Uri =
        Uri.fromFile(File(context.externalCacheDir ?: context.cacheDir, "pickImageResult.jpeg"))

    /** A picked image's uri, or the captured photo's when the result carries no data. */
    fun getPickImageResultUri(context: Context, data: Intent?): Uri =
        data?.data ?: getCaptureImageOutputUri(context)

    fun getCameraIntent(context: Context, outputFileUri: Uri?): Intent =
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply { outputFileUri?.let { putExtra(MediaStore.EXTRA_OUTPUT, it) } }

    fun getPickImageChooserIntent(context: Context, title: CharSequence, includeDocuments: Boolean, includeCamera: Boolean): Intent {
        val gallery = Intent(if (includeDocuments) Intent.ACTION_GET_CONTENT else Intent.ACTION_PICK).setType("image/*")
        val chooser = Intent.createChooser(gallery, title)
        if (includeCamera) chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(getCameraIntent(context, getCaptureImageOutputUri(context))))
        return chooser
    }

    fun startPickImageActivity(activity: Activity) = activity.startActivityForResult(
        getPickImageChooserIntent(activity, "", false, true), PICK_IMAGE_CHOOSER_REQUEST_CODE)

    fun isExplicitCameraPermissionRequired(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED

    fun isReadExternalStoragePermissionsRequired(context: Context, uri: Uri): Boolean =
        uri.scheme == "content" && ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED

    /** As the library's Java getters, read without a null check: the uri of a crop, the error of a failed one.
     *  It travels in the result intent's extra, as the library's does. */
    class ActivityResult(private val resultUri: Uri?, private val resultError: Exception?) : Parcelable {
        val uri: Uri get() = resultUri!!
        val error: Exception get() = resultError!!
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(resultUri, flags)
            parcel.writeSerializable(resultError)
        }
        override fun describeContents() = 0
        companion object CREATOR : Parcelable.Creator<ActivityResult> {
            override fun createFromParcel(parcel: Parcel) = ActivityResult(
                parcel.readParcelable(Uri::class.java.classLoader), parcel.readSerializable() as Exception?)
            override fun newArray(size: Int) = arrayOfNulls<ActivityResult>(size)
        }
    }

    /** Collects the crop options into the intent that opens the crop screen. */
    class ActivityBuilder(private val source: Uri) {
        private val options = Bundle()
        private fun put(key: String, value: Any?) = apply { options.putString(key, value.toString()) }
        fun setGuidelines(guidelines: CropImageView.Guidelines) = put("guidelines", guidelines)
        fun setGuidelinesColor(color: Int) = put("guidelinesColor", color)
        fun setGuidelinesThickness(thickness: Float) = put("guidelinesThickness", thickness)
        fun setBackgroundColor(color: Int) = put("backgroundColor", color)
        fun setBorderLineColor(color: Int) = put("borderLineColor", color)
        fun setBorderLineThickness(thickness: Float) = put("borderLineThickness", thickness)
        fun setBorderCornerColor(color: Int) = put("borderCornerColor", color)
        fun setActivityMenuIconColor(color: Int) = put("menuIconColor", color)
        fun setAllowRotation(allow: Boolean) = put("allowRotation", allow)
        fun setAllowFlipping(allow: Boolean) = put("allowFlipping", allow)
        fun setActivityTitle(title: CharSequence) = put("title", title)
        fun setCropMenuCropButtonTitle(title: CharSequence) = put("cropButtonTitle", title)
        fun setCropShape(shape: CropImageView.CropShape) = put("cropShape", shape)
        fun setAspectRatio(x: Int, y: Int) = put("aspectRatio", "$x:$y")
        fun setRequestedSize(width: Int, height: Int, options: CropImageView.RequestSizeOptions) = put("requestedSize", "${width}x$height $options")

        fun getIntent(context: Context): Intent = Intent(context, CropImageActivity::class.java)
            .putExtra(CROP_IMAGE_EXTRA_SOURCE, source).putExtra(CROP_IMAGE_EXTRA_OPTIONS, options)

        fun start(activity: Activity) = activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE)
    }
}

/** The crop screen: returns the source image as the crop result. */
class CropImageActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source = intent.getParcelableExtra<Uri>(CropImage.CROP_IMAGE_EXTRA_SOURCE)
        setResult(RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, CropImage.ActivityResult(source, null)))
        finish()
    }
}
