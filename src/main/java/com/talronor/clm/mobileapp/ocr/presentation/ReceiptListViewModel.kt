/*
 * Shows a filtered list of receipts and uploads photographed receipts. When it is created, it asks
 * the use case to refresh receipts and queries the list with an empty filter. It then queries
 * again each time the shared filter subject emits, dropping the previous list subscription. Each
 * result writes the receipts and the count of active non-sort filters into the view state. An
 * upload turns the bitmap into a JPEG cache file, sends it as a multipart part, and refreshes once
 * the upload completes.
 */
package com.talronor.clm.mobileapp.ocr.presentation

import android.app.Application
import android.graphics.Bitmap
import android.webkit.MimeTypeMap
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMMapperPredicateViewToDataBase
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.ocr.OcrContract
import com.talronor.clm.mobileapp.ocr.domain.ReceiptSearchComponentModel
import com.github.salomonbrys.kodein.instance
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ReceiptListViewModel(val app: Application) : BaseViewModel<OcrContract.ReceiptViewState>(app), OcrContract.ReceiptListViewModel {

    private val ocrUseCase: OcrContract.OcrUseCase = injector(app).instance()
    private val receiptFilter: ReceiptFilter = injector(app).instance()
    /**
     * Being a BehaviorSubject, it hands its latest filter list to a new subscriber at once, so
     * init may query again right after the empty-filter query.
     */
    private val filterDataViews: BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>> = injector(app).instance(ReceiptSearchComponentModel.COMPONENT_TAG)
    protected val mapper: CLMMapperPredicateViewToDataBase = injector(app).instance()
    private var listFilter: List<CLMFilterPredicate.FilterDataViewInterface> = emptyList()
    /**
     * Holds only the current list subscription, so a new filter can stop the previous query from
     * delivering results.
     */
    private var receiptsDisposable: Disposable? = null

    init {
        updateReceipts()
        // This first query runs before the subject is observed, so the list is requested even if
        // no filter has been emitted yet.
        getReceipts(listFilter)
        filterDataViews.subscribeWith(ViewModelObserver(this) { filterList ->
            listFilter = filterList
            getReceipts(listFilter)
        }).addTo(disposables)
    }

    override fun getDefaultViewState() = OcrContract.ReceiptViewState()

    private fun updateReceipts() {
        ocrUseCase.updateReceipts().subscribeWith(ViewModelCompletableObserver(this) {
        }).addTo(disposables)
    }

    private fun getReceipts(filterViews: List<CLMFilterPredicate.FilterDataViewInterface> = emptyList()) {
        // Counts active filters other than sorting, e.g. two active filters plus an active sort
        // give 2 for activeFilter.
        var amount = 0
        val predicate = mapper.mapperViewToFilter(filterViews)
        filterViews.onEach { view ->
            if (view.isActive) {
                if (view !is CLMFilterPredicate.SortDataView) {
                    amount += 1
                }
            }
        }
        // Disposing the previous query keeps results for an older filter from overwriting the
        // state after a newer filter is applied.
        receiptsDisposable?.dispose()
        receiptsDisposable = ocrUseCase.getReceipts(predicate).subscribeWith(ViewModelObserver(this) { receipts ->
            setState(
                    state.copy(
                            receiptsList = receipts,
                            activeFilter = amount
                    )
            )
        }).addTo(disposables)
    }

    override fun sendReceipt(receiptImage: Bitmap) {
        val receipt = prepareReceipt(receiptImage)
        // The list is fetched again once the server holds the receipt: a refresh started beside the
        // upload may read the list before it.
        ocrUseCase.uploadReceipt(receipt, null).subscribeWith(ViewModelCompletableObserver(this) {
            updateReceipts()
        }).addTo(disposables)
    }

    override fun updateAndGetReceipts() {
        updateReceipts()
    }

    /**
     * Every call writes to the same cache file named "receipt", overwriting the previous image,
     * and compresses at JPEG quality 100.
     */
    private fun prepareReceipt(receiptImage: Bitmap): MultipartBody.Part {
        val file = File(app.cacheDir, "receipt")
        file.createNewFile()

        ByteArrayOutputStream().apply {
            receiptImage.compress(Bitmap.CompressFormat.JPEG, 100, this)
            val bitmapData = this.toByteArray()

            FileOutputStream(file).use {
                it.write(bitmapData)
                it.flush()
            }
        }

        // The request body is built from the file after the bytes are written and the stream is
        // closed, so it reads the complete image.
        val requestFile = RequestBody.create(
                MediaType.parse(MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpeg")), file)

        // The server receives the image under the form field "file" with the file name "receipt".
        return MultipartBody.Part.createFormData("file", file.name, requestFile)
    }

    fun clearFilter() {
        // Throws if the subject has never held a value, because of the non-null assertion on
        // value.
        filterDataViews.onNext(CLMFilterPredicate.resetListFilter(filterDataViews.value!!))
    }

    override fun onCleared() {
        this.apply {
            super.onCleared()
            // Emits reset filters into the shared subject, which keeps them as its latest value
            // for any later subscriber.
            clearFilter()
            receiptFilter.clearDisposable()
        }
    }

}
