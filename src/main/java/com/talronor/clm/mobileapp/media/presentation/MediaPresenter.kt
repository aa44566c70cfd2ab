/*
 * Implements the media presenter contract by passing every call straight to the injected
 * MediaController. The presenter adds no logic or state of its own. The listener and crop shape
 * given here reach the controller unchanged, so its handling of a null shape applies.
 */
package com.talronor.clm.mobileapp.media.presentation

import android.content.Intent

import com.talronor.clm.mobileapp.media.MediaContract
import com.talronor.clm.mobileapp.media.MediaController
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance
import com.theartofdev.edmodo.cropper.CropImageView

open class MediaPresenter(injector: Kodein) : MediaContract.MediaPresenter {
    /**
     * Resolved once, when the presenter is built, and reused for every later call.
     */
    var mediaController: MediaController = injector.instance()


    override fun chooseOrTakePhoto(
        listener: MediaController.CropperListener,
        cropShape: CropImageView.CropShape?
    ) {
        mediaController.startMediaIntent(listener, cropShape)
    }

    override fun startImageCropper(
        path: String,
        listener: MediaController.CropperListener,
        cropShape: CropImageView.CropShape?
    ) {
        mediaController.startImageCropper(path, listener, cropShape)
    }

    /**
     * Overload for a result Intent, where the other overload takes a file path.
     */
    override fun startImageCropper(
        data: Intent,
        listener: MediaController.CropperListener,
        cropShape: CropImageView.CropShape?
    ) {
        mediaController.startImageCropper(data, listener, cropShape)
    }

    override fun startCameraActivity(
        listener: MediaController.CropperListener,
        cropShape: CropImageView.CropShape?
    ) {
        mediaController.startCameraActivity(listener, cropShape)
    }

    override fun chooseFile(extraMimeTypes: Array<String>, requestCode:Int) {
        mediaController.openChooseFile(extraMimeTypes, requestCode)
    }

    /**
     * Makes the same call as chooseFile, so both methods behave the same for the same mime types
     * and request code.
     */
    override fun chooseGallery(extraMimeTypes: Array<String>, requestCode:Int) {
        mediaController.openChooseFile(extraMimeTypes, requestCode)
    }
}
