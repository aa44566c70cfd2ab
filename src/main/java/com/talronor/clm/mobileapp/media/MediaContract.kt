/*
 * Declares the contracts for the media feature: runtime permission checks for camera and storage,
 * a presenter that picks, shoots and crops images, a customer photo pipeline, two scanner
 * presenters and the shape of a scanned product record. Customer photo calls pass from the view
 * model through the use case to the repository, whose signatures match the use case one for one.
 * Results come back either through listener callbacks or as RxJava Single and Completable values.
 */
package com.talronor.clm.mobileapp.media

import android.content.Intent
import android.net.Uri
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.media.ml_vison_scanner.MlScannerController
import com.talronor.clm.mobileapp.media.scanner.ScannerController
import com.theartofdev.edmodo.cropper.CropImageView
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.Response
import java.io.IOException

interface MediaContract {
    /**
     * Each permission has a synchronous check and an asynchronous request, and the request reports
     * back through a listener with a granted and a denied callback.
     */
    interface MediaProvider : Architecture.CLMCallback {
        interface CameraListener {
            fun onCameraPermissionGranted()
            fun onCameraPermissionDenied()
        }

        interface ReadListener {
            fun onReadExternalPermissionGranted()
            fun onReadExternalPermissionDenied()
        }

        interface WriteListener {
            fun onWriteExternalPermissionGranted()
            fun onWriteExternalPermissionDenied()
        }

        fun isCameraPermissionGranted(): Boolean
        fun requestCameraPermission(listener: CameraListener)

        fun isReadExternalPermissionGranted(): Boolean
        fun requestReadExternalPermission(listener: ReadListener)

        fun isWriteExternalPermissionGranted(): Boolean
        fun requestWriteExternalPermission(listener: WriteListener)
    }

    interface MediaPresenter : Architecture.Presenter {
        /**
         * There are two overloads, one taking a result Intent and one a file path. cropShape
         * defaults to null when it is left out.
         */
        fun startImageCropper(data: Intent, listener: MediaController.CropperListener, cropShape: CropImageView.CropShape? = null)
        fun startImageCropper(path: String, listener: MediaController.CropperListener, cropShape: CropImageView.CropShape? = null)
        fun startCameraActivity(listener: MediaController.CropperListener, cropShape: CropImageView.CropShape? = null)
        /**
         * Unlike the cropper methods, these take a request code instead of a listener, along with
         * extra MIME types for the picker.
         */
        fun chooseFile(extraMimeTypes: Array<String>, requestCode: Int)
        fun chooseGallery(extraMimeTypes: Array<String>, requestCode: Int)
        fun chooseOrTakePhoto(listener: MediaController.CropperListener, cropShape: CropImageView.CropShape? = null)
    }

    interface MediaUseCase : Architecture.UseCase {
        /**
         * Emits a raw OkHttp Response, so the caller reads the body. The update and delete calls
         * below signal only completion or error.
         */
        fun getCustomerPhoto(): Single<Response>
        fun updateCustomerPhoto(avatar: MultipartBody.Part): Completable
        fun deleteCustomerPhoto(): Completable
    }

    interface MediaRepository : Architecture.Repository {
        fun getCustomerPhoto(): Single<Response>
        fun updateCustomerPhoto(avatar: MultipartBody.Part): Completable
        fun deleteCustomerPhoto(): Completable
    }

    data class MediaViewState(
        val message: String = ""
    )

    interface MediaViewModel : Architecture.ViewModel<MediaViewState> {
        fun getCustomerPhoto()
        @Throws(IOException::class)
        fun updateCustomerPhoto(uri: Uri)
        fun deleteCustomerPhoto()
    }

    interface ScannerView : Architecture.Screen<ScannerPresenter>, BaseView

    interface ScannerPresenter : Architecture.Presenter {
        /**
         * The listener is nullable here, whereas the ML scanner presenter requires one.
         */
        fun startScannerActivity(listener: ScannerController.ScannerListener?)
    }

    interface MlScannerPresenter : Architecture.Presenter {
        fun startScannerActivity(listener: MlScannerController.MlScannerListener)
    }

    interface ScannerUseCase : Architecture.UseCase

    interface ScannerRepository : Architecture.Repository {
    }

    companion object {
        /**
         * 1000 milliseconds, which is one second.
         */
        const val SCANNING_TIME_MILLIS: Long = 1000
    }

    /**
     * Every property is mutable. id is a non-null Long, while the scan date and points are kept as
     * nullable strings rather than typed values.
     */
    interface SyngentaProductCode {
        var id: Long
        var productCode: String?
        var dateOfScan: String?
        var status: String?
        var points: String?
    }
}
