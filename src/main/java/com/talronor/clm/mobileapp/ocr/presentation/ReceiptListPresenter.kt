/*
 * Lists receipts and drives adding a new one from a cropped photo. The cropped image's Uri arrives
 * through activityResult and is stored in receiptUri. The next onResume decodes it to a Bitmap off
 * the main thread and opens ReceiptDetailsDialog with it. That dialog reports back through
 * onReceiptAddClicked, which sends the receipt and refreshes the list. Clicks for filter, search
 * and single receipts become router screens, and view model state changes are forwarded to the
 * view's render. The presenter registers itself with callbacksHandler on create and resume and
 * removes itself on destroy.
 */
package com.talronor.clm.mobileapp.ocr.presentation

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.FilterContract
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.ocr.OcrContract
import com.talronor.clm.mobileapp.ocr.data.model.Receipt
import com.talronor.clm.mobileapp.ocr.domain.ReceiptSearchComponentModel
import com.theartofdev.edmodo.cropper.CropImage
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class ReceiptListPresenter(
        val view: OcrContract.ReceiptListView,
        viewModel: OcrContract.ReceiptListViewModel,
        private val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
        private val router: Architecture.Router,
        val callbacksHandler: Architecture.CLMCallbacksHandler,
        uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<OcrContract.ReceiptViewState, OcrContract.ReceiptListViewModel>(viewModel, uiEventHandler),
        OcrContract.ReceiptListPresenter,
        ReceiptDetailsDialog.ReceiptAddListener, Architecture.CLMCallback {
    /**
     * Cropped image waiting to be processed. It is set in activityResult and consumed and cleared
     * in onResume, so each crop opens the add dialog once.
     */
    private var receiptUri: Uri? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Unregisters from the handler so no further activity results reach this presenter after
        // the screen is destroyed.
        callbacksHandler.removeCallback(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        callbacksHandler.addCallback(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // The Uri is cleared right after the decode is started, so a later resume does not
        // reprocess the same image. The list is refreshed as well.
        receiptUri?.let {
            onReceiptAdd(it)
            receiptUri = null
            viewModel.updateAndGetReceipts()
        }
        // Registration is repeated on every resume, not only in onCreate.
        callbacksHandler.addCallback(this)
    }


    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // result of the image cropper activity
        if (requestCode == 203) {
            // If the extras or the key are missing, nothing is stored. If the value is not a
            // CropImage.ActivityResult, the cast throws ClassCastException.
            data?.extras?.get("CROP_IMAGE_EXTRA_RESULT")?.let {
                receiptUri = (it as CropImage.ActivityResult).uri
            }
        }
    }

    override fun onAddReceiptClicked() {
        // A null bitmap opens the dialog with no image. Passing this as listener routes the
        // dialog's add action to onReceiptAddClicked.
        navigator.showCLMDialog(ReceiptDetailsDialog.getInstance(null, this), "CLMReceiptAddDialog", true)
    }

    override fun onReceiptClicked(receiptId: String) {
        router.nextScreen(OcrContract.ReceiptDetailsRoute(receiptId))
    }


    override fun onReceiptAdd(receiptImageUri: Uri?) {
        // Decode errors are dropped, and no dialog is shown. The subscription is kept in
        // disposables so it can be disposed with the presenter.
        getCapturedImage(receiptImageUri).subscribeBy(
                onError = { },
                onSuccess = {
                    navigator.showCLMDialog(ReceiptDetailsDialog.getInstance(it, this@ReceiptListPresenter), "CLMReceiptAddDialog", true)
                }
        ).addTo(disposables)
    }

    /**
     * The bitmap is decoded on an io thread when the Single is subscribed, and the result is
     * delivered on the main thread. ImageDecoder exists only from API 28, so older devices use
     * MediaStore.
     */
    private fun getCapturedImage(selectedPhotoUri: Uri?): Single<Bitmap> {
        return view.getContext().let {
            when {
                Build.VERSION.SDK_INT < 28 -> Single.fromCallable { MediaStore.Images.Media.getBitmap(it.contentResolver, selectedPhotoUri) }
                else -> Single.fromCallable {
                    val source = ImageDecoder.createSource(it.contentResolver, selectedPhotoUri)

                    ImageDecoder.decodeBitmap(source)
                }
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    override fun onFilterClicked() {
        // The filter screen gets the view model's canonical class name, the receipt search
        // component tag and the Receipt class, so it can target this list.
        router.nextScreen(FilterContract.FilterRoute(FilterContract.FilterOptions(ReceiptListViewModel::class.java.canonicalName!!, ReceiptSearchComponentModel.COMPONENT_TAG, Receipt::class.java)))
        router.nextScreen()
    }

    override fun onSearchClicked() {
        router.nextScreen(SearchContract.SearchRoute(ReceiptSearchComponentModel.COMPONENT_TAG))
    }

    override fun onViewStateChanged(state: OcrContract.ReceiptViewState) {
        // Every state emitted by the view model is passed to the view unchanged.
        view.render(state)
    }

    override fun onReceiptAddClicked(receiptImage: Bitmap?) {
        // A null image skips sending, but the list is still refreshed either way.
        receiptImage?.let { viewModel.sendReceipt(it) }
        viewModel.updateAndGetReceipts()
    }
}
