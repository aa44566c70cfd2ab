/*
 * Runs the image capture, gallery pick, file choose and crop flows through the Android Image
 * Cropper library, and turns a cropped image into a multipart upload part. Public entry points
 * store a CropperListener and a crop shape, then either request runtime permissions or launch an
 * activity. Results come back through activityResult and onRequestPermissionsResult, which reach
 * this object because init registers it with the injected callbacks handler. State that must
 * survive from a launch to its callback is kept in fields. The current activity is looked up from
 * the injector at each step, and most steps assert it is non-null.
 */
package com.talronor.clm.mobileapp.media

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class MediaController(private var injector: Kodein) : Architecture.CLMCallback {

    private val mediaProvider: MediaContract.MediaProvider = injector.instance()
    /**
     * Holds one listener, and each entry point replaces it, so only the most recent flow is
     * notified. Callbacks use safe calls, so results that arrive before any entry point has run
     * are dropped.
     */
    private var uriListener: CropperListener? = null
    private var app: Application = injector.instance()

    /**
     * Set only by openChooseFile and matched in both callbacks to route that flow. It stays null
     * until then, so the chooser branches cannot match.
     */
    private var requestCode: Int? = null
    /**
     * A null value makes startCropImageActivity apply its oval 160x160 defaults.
     */
    private var cropShape: CropImageView.CropShape? = null
    /**
     * Keeps the picked image while READ_EXTERNAL_STORAGE is requested, so the crop can resume in
     * onRequestPermissionsResult.
     */
    private var pendingImageUri: Uri? = null
    /**
     * openChooseFile always overwrites this before chooseFile reads it, because chooseFile only
     * runs from openChooseFile or after requestCode has been set by it.
     */
    private var extraMimeTypes = arrayOf("image/jpeg, image/png")
    var styleResolver: CLMResourcesResolver

    /**
     * Registering here is what makes activity and permission results reach this object at all.
     */
    init {
        styleResolver = injector.instance()
        injector.instance<Architecture.CLMCallbacksHandler>().addCallback(this)
    }

    /**
     * The when takes the first branch that matches, in order. A cancelled pick or camera result
     * matches nothing, so the listener is not told.
     */
    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK -> {
                startCropActivity(data)
            }
            // This branch matches for any result code. A cancelled crop falls through the inner
            // when with no notification.
            requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                val result = CropImage.getActivityResult(data)
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val uri = result.uri
                        uriListener?.onUri(uri)
                    }
                    CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> {
                        val error = result.error
                        // A fallback text is used when the exception carries no message.
                        uriListener?.onError(error.message ?: "Unexpected error :<")
                    }
                }
            }
            // Camera output goes straight to the cropper, without the storage-permission check
            // used for chooser results.
            requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK -> {
                val imageUri = CropImage.getPickImageResultUri(injector.instance<ActivityWrapper>().activity!!.baseContext, data)
                startCropImageActivity(imageUri, cropShape)
            }
            this@MediaController.requestCode == requestCode -> {
                CropImage.getPickImageResultUri(injector.instance<ActivityWrapper>().activity!!.baseContext, data)
            }
        }
    }

    /**
     * When reading the picked URI needs storage permission, the URI is parked and the request is
     * sent with PICK_IMAGE_PERMISSIONS_REQUEST_CODE. The crop resumes in
     * onRequestPermissionsResult.
     */
    private fun startCropActivity(data: Intent?) {
        val imageUri = CropImage.getPickImageResultUri(injector.instance<ActivityWrapper>().activity!!.baseContext, data)
        val needRequestPermissions = CropImage.isReadExternalStoragePermissionsRequired(injector.instance<ActivityWrapper>().activity!!.baseContext, imageUri)
        if (needRequestPermissions) {
            pendingImageUri = imageUri
            ActivityCompat.requestPermissions(injector.instance<ActivityWrapper>().activity!!, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE)
        } else {
            startCropImageActivity(imageUri, cropShape)
        }
    }

    /**
     * Each block is checked independently and reads only the first grant result. With CAMERA and
     * storage requested, results of [GRANTED, DENIED] still proceed. A chooser code equal to one
     * of the fixed codes would run both matching blocks.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == CropImage.CAMERA_CAPTURE_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CropImage.startPickImageActivity(injector.instance<ActivityWrapper>().activity!!)
            } else {
                uriListener?.onError("Cancelling, required permissions are not granted")
            }
        }
        if (requestCode == CAMERA_PERMISSION_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera()
            } else {
                uriListener?.onError("Cancelling, required permissions are not granted")
            }
        }
        if (requestCode == CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE) {
            // The field is copied to a local first so the null check can smart-cast the mutable
            // property.
            val pendingUri = pendingImageUri
            if (pendingUri != null && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCropImageActivity(pendingUri, cropShape)
            } else {
                uriListener?.onError("Cancelling, required permissions are not granted")
            }
        }
        val chooseCodeRequired = this.requestCode
        if (chooseCodeRequired != null && requestCode == chooseCodeRequired) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                chooseFile(requestCode)
            } else {
                uriListener?.onError("Cancelling, required permissions are not granted")
            }
        }
    }

    /**
     * When camera permission is required, the request uses CAMERA_CAPTURE_PERMISSIONS_REQUEST_CODE
     * and a grant opens the chooser later. Either way, the pick returns under
     * PICK_IMAGE_CHOOSER_REQUEST_CODE.
     */
    fun startMediaIntent(listener: CropperListener, cropShape: CropImageView.CropShape?) {
        uriListener = listener
        this.cropShape = cropShape
        if (CropImage.isExplicitCameraPermissionRequired(injector.instance<ActivityWrapper>().activity!!.baseContext)) {
            // request permissions and handle the result in onRequestPermissionsResult()
            ActivityCompat.requestPermissions(
                    injector.instance<ActivityWrapper>().activity!!, arrayOf(Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE), CropImage.CAMERA_CAPTURE_PERMISSIONS_REQUEST_CODE)
        } else {
            CropImage.startPickImageActivity(injector.instance<ActivityWrapper>().activity!!)

        }
    }

    /**
     * The parameter shadows the field: most callers pass the field, but startImageCropper(path)
     * passes its own argument. The crop result returns under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private fun startCropImageActivity(photoUri: Uri, cropShape: CropImageView.CropShape?) {
        val activity = injector.instance<ActivityWrapper>().activity!!
        val builder = CropImage.activity(photoUri)
                .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                .setGuidelinesColor(styleResolver.resolveColor(R.string.styles_color_primary))
                .setGuidelinesThickness(2f)
                .setBackgroundColor(ContextCompat.getColor(activity, R.color.black_54))
                .setBorderLineColor(styleResolver.resolveColor(R.string.styles_color_primary))
                .setBorderLineThickness(5f)
                .setBorderCornerColor(ContextCompat.getColor(activity, R.color.transparent))
                .setActivityMenuIconColor(ContextCompat.getColor(activity, R.color.white))
                .setAllowRotation(false)
                .setAllowFlipping(false)
                .setActivityTitle(activity.getString(R.string.labels_cma_media_cut_photo))
                .setCropMenuCropButtonTitle(activity.getString(R.string.crop_image_menu_crop))
        // Defaults are an oval crop at a 1:1 aspect ratio, resized to fit inside 160x160. For
        // example, a 1000x1000 crop comes back at 160x160.
        if (cropShape == null) { //defaults
            builder.setCropShape(CropImageView.CropShape.OVAL)
                    .setAspectRatio(1, 1)
                    .setRequestedSize(160, 160, CropImageView.RequestSizeOptions.RESIZE_INSIDE)
        } else {
            builder.setCropShape(cropShape)
        }
        builder.start(activity)
    }

    /**
     * Decodes the image, re-encodes it as a quality-100 JPEG into a cache file named "avatar", and
     * wraps it as form field "file". The file is rewritten on every call. The work is blocking I/O
     * on the calling thread.
     */
    @Throws(IOException::class)
    fun updateCustomerPhoto(uri: Uri): MultipartBody.Part {
        val bitmap = MediaStore.Images.Media.getBitmap(this.app.contentResolver, uri)
        val tempFile = File(app.cacheDir, "avatar")
        // createNewFile returns false when the file already exists. FileOutputStream truncates it
        // anyway, so a previous avatar is replaced.
        tempFile.createNewFile()

        val bos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
        val bitmapData = bos.toByteArray()
        FileOutputStream(tempFile).use { fos ->
            fos.write(bitmapData)
            fos.flush()
        }
        // The detected type only decides whether to throw. The part is always declared image/jpeg,
        // because the bytes were re-encoded as JPEG.
        var mediaType = app.contentResolver.getType(uri)

        if (mediaType == null) {
            var extension: String? = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            if (extension != null) {
                mediaType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            }
        }
        return if (mediaType != null) {
            val requestFile = RequestBody.create(MediaType.parse("image/jpeg"), tempFile)
            val body = MultipartBody.Part.createFormData("file", tempFile.name, requestFile)
            body
        } else {
            throw IOException("Unknown media type")
        }
    }

    /**
     * Skips the permission check, so the caller must already hold camera permission.
     */
    fun startCameraActivityWithoutAskingOnPermission(listener: CropperListener, cropShape: CropImageView.CropShape?) {
        uriListener = listener
        this.cropShape = cropShape
        startCamera()
    }

    /**
     * A permission grant returns under CAMERA_PERMISSION_CODE, and onRequestPermissionsResult then
     * calls startCamera.
     */
    fun startCameraActivity(listener: CropperListener, cropShape: CropImageView.CropShape?) {
        uriListener = listener
        this.cropShape = cropShape
        if (CropImage.isExplicitCameraPermissionRequired(this.injector.instance<ActivityWrapper>().activity!!.baseContext)) {
            // request permissions and handle the result in onRequestPermissionsResult()
            ActivityCompat.requestPermissions(
                    this.injector.instance<ActivityWrapper>().activity!!, arrayOf(Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE), CAMERA_PERMISSION_CODE)
        } else {
            startCamera()
        }
    }

    /**
     * Does nothing when no activity is attached. The capture result returns under
     * CAMERA_REQUEST_CODE.
     */
    private fun startCamera() {
        this.injector.instance<ActivityWrapper>().activity?.let {
            val intent = CropImage.getCameraIntent(it.baseContext, CropImage.getCaptureImageOutputUri(it.baseContext))
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, CropImage.getCaptureImageOutputUri(it.baseContext))
            } else {
                val file = File(CropImage.getCaptureImageOutputUri(it.baseContext).path!!)
                val uri = FileProvider.getUriForFile(it.baseContext, it.baseContext.packageName + ".provider", file)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            it.startActivityForResult(intent, CAMERA_REQUEST_CODE)
        }
    }

    /**
     * The cropShape field is not updated here; the shape goes directly to startCropImageActivity.
     */
    fun startImageCropper(path: String, listener: CropperListener, cropShape: CropImageView.CropShape?) {
        uriListener = listener
        val fileUri = Uri.fromFile(File(path))
        startCropImageActivity(fileUri, cropShape)
    }

    /**
     * Takes an intent from a pick the caller already received, and goes through the same
     * storage-permission check as chooser results.
     */
    fun startImageCropper(data: Intent?, listener: CropperListener, cropShape: CropImageView.CropShape?) {
        uriListener = listener
        this.cropShape = cropShape
        startCropActivity(data)
    }

    /**
     * onUri receives the cropped image. onError receives crop errors and permission denials.
     */
    interface CropperListener {
        fun onUri(uri: Uri)
        fun onError(errorMessage: String)
    }

    /**
     * The caller's requestCode serves as both the permission request code and the activity request
     * code. The permission check reuses the camera check.
     */
    fun openChooseFile(extraMimeTypes: Array<String> = arrayOf("image/*"), requestCode: Int) {
        this.extraMimeTypes = extraMimeTypes
        this.requestCode = requestCode
        if (CropImage.isExplicitCameraPermissionRequired(this.injector.instance<ActivityWrapper>().activity!!.baseContext)) {
            // request permissions and handle the result in onRequestPermissionsResult()
            ActivityCompat.requestPermissions(
                    this.injector.instance<ActivityWrapper>().activity!!, arrayOf(Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission_group.STORAGE), requestCode)
        } else {
            chooseFile(requestCode)
        }
    }

    /**
     * Skips permission checks. The result returns under PICK_IMAGE_CHOOSER_REQUEST_CODE and is
     * cropped with whatever cropShape an earlier call left, because this method does not set it.
     */
    fun startGalleryActivityWithoutAskingOnPermission(listener: CropperListener) {
        uriListener = listener
        injector.instance<ActivityWrapper>().activity?.let {
            val intent = CropImage.getPickImageChooserIntent(it.baseContext, it.getText(R.string.labels_media_gallery), false, false)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            it.startActivityForResult(intent, CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE)
        }
    }

    /**
     * Uses ACTION_GET_CONTENT on the external images URI, narrowed by EXTRA_MIME_TYPES.
     */
    private fun chooseFile(requestCode: Int) {
        injector.instance<ActivityWrapper>().activity?.let {
            val intent = Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            intent.putExtra(Intent.EXTRA_MIME_TYPES, extraMimeTypes)
            it.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * The codes evaluate to 571, 897 and 896.
     */
    companion object {
        val CAMERA_REQUEST_CODE = 357 + 214
        val CAMERA_PERMISSION_CODE = 357 + 540
        val CAMERA_CHOOSE_FILE = 357 + 539
    }
}
