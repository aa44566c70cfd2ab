/*
 * Uploads a customer photo picked by its content URI. updateCustomerPhoto decodes the image and
 * writes it as a JPEG into a cache file. It then wraps that file as a multipart part and
 * subscribes to the use case's upload Completable. An upload failure is stored in the view state
 * as an error message, and success is only logged.
 */
package com.talronor.clm.mobileapp.media.presentation

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap

import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.media.MediaContract
import com.github.salomonbrys.kodein.instance

import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class MediaViewModel(
    val app: Application
) : BaseViewModel<MediaContract.MediaViewState>(app), MediaContract.MediaViewModel {
    private val useCase: MediaContract.MediaUseCase = app.injector().instance()

    override fun getDefaultViewState() = MediaContract.MediaViewState()

    @Throws(IOException::class)
    override fun updateCustomerPhoto(uri: Uri) {
        // Decodes the whole image into memory and throws IOException if the URI cannot be read.
        val bitmap = MediaStore.Images.Media.getBitmap(app.contentResolver, uri)
        // Uses a fixed name, so each call writes over the previous cached avatar.
        val file = File(app.cacheDir, "avatar")
        // Returns false without an error when the file already exists, and FileOutputStream then
        // truncates it.
        file.createNewFile()

        val bos = ByteArrayOutputStream()
        // Quality 100 gives the largest JPEG, whatever format the source image had.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
        val bitmapData = bos.toByteArray()

        val fos = FileOutputStream(file)
        fos.write(bitmapData)
        fos.flush()
        fos.close()

        // First uses the resolver's MIME type, then the type guessed from the URI's extension. If
        // neither is found, the method returns before uploading, although the cache file has
        // already been written.
        val type = app.contentResolver.getType(uri) ?: run {
            MimeTypeMap.getFileExtensionFromUrl(uri.toString())?.let {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)
            }
        } ?: return
        // Always marked as image/jpeg, because the file was just re-encoded as JPEG.
        val body = RequestBody.create(MediaType.parse("image/jpeg"), file)
        val part = MultipartBody.Part.createFormData("file", file.name, body)

        useCase.updateCustomerPhoto(part).subscribe(object : CompletableObserver {
            override fun onSubscribe(d: Disposable) {
                // Stores the subscription in the view model's disposables.
                addToDisposables(d)
                ClmLogger.log("on subscribe")
            }

            override fun onComplete() {
                ClmLogger.log("on complete")
            }

            override fun onError(e: Throwable) {
                // Replaces the state with a copy that carries the error message, or a fixed
                // fallback text when the exception has no message.
                state = state.copy(e.message ?: "Ups! Something went wrong :()")
                ClmLogger.log("on error $e")
            }
        })
    }

    override fun deleteCustomerPhoto() {
    }

    override fun getCustomerPhoto() {
    }
}
