/*
 * Groups the types for the receipt feature: view-state data classes, navigation routes, and the
 * view, presenter, view-model, use-case and repository interfaces. Each view renders one
 * view-state type and is tied to its presenter type through Architecture.Screen. The use case and
 * repository declare the same receipt operations as RxJava streams. The one difference is
 * updateReceipts, which the repository returns as a Single with the fetched list and the use case
 * returns as a Completable.
 */
package com.talronor.clm.mobileapp.ocr

import android.graphics.Bitmap
import android.net.Uri

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.ocr.data.model.Receipt

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.io.IOException
import java.io.Serializable

import okhttp3.MultipartBody

interface OcrContract {

    /**
     * receiptsList is a var, so it can be changed in place as well as replaced through copy.
     * activeFilter defaults to 0.
     */
    data class ReceiptViewState(
        var receiptsList: List<Receipt>? = null,
        val activeFilter: Int = 0,
        override val stateNetwork: String? = null,
        override val stateSync: String? = null
    ) : BaseViewModel.ApplicationViewState

    data class ReceiptDetailsViewState(
        var receipt: Receipt? = null,
        var receiptCustomerAction: Boolean = false,
        var isInProgress: Boolean? = null,
        override val stateNetwork: String? = null,
        override val stateSync: String? = null
    ) : BaseViewModel.ApplicationViewState

    /**
     * The class is open and Serializable, so it and its subclasses can be passed where a
     * Serializable is expected. id may be null.
     */
    open class ReceiptDetailsRoute(
        val id: String? = null
    ) : Serializable

    /**
     * A single shared instance that carries no data.
     */
    object ReceiptAddRoute : Serializable

    interface ReceiptListView : Architecture.Screen<ReceiptListPresenter>, BaseView {
        fun render(state: ReceiptViewState)
    }

    interface ReceiptDetailsView : Architecture.Screen<ReceiptDetailsPresenter>, BaseView {
        fun render(state: ReceiptDetailsViewState)
    }

    interface ReceiptListViewModel : Architecture.ViewModel<ReceiptViewState> {
        fun sendReceipt(receiptImage  : Bitmap)
        fun updateAndGetReceipts()
    }

    interface ReceiptDetailsViewModel : Architecture.ViewModel<ReceiptDetailsViewState> {
        fun receiptAccepted()
        fun receiptCanceled()
        fun receiptSendToReview()
        fun onUpdateSendToReview()
    }

    interface ReceiptListPresenter : Architecture.Presenter {
        fun onAddReceiptClicked()
        fun onReceiptClicked(receiptId: String)
        fun onFilterClicked()
        /**
         * Declares the checked IOException for Java callers; Kotlin callers are not forced to
         * handle it. The Uri may be null.
         */
        @Throws(IOException::class)
        fun onReceiptAdd(receiptImageUri: Uri?)
        fun onSearchClicked()
    }

    interface ReceiptDetailsPresenter : Architecture.Presenter {
        fun onReceiptAccepted()
        fun onReceiptCanceled()
        fun onReceiptSendToReview()
    }

    interface OcrUseCase : Architecture.UseCase {
        /**
         * The default null predicate belongs to the interface, and overriding implementations
         * cannot declare their own default.
         */
        fun getReceipts(predicate: Predicate? = null): Observable<List<Receipt>>
        fun getReceipt(id: String): Single<Receipt>
        fun receiptAccepted(id: String): Completable
        fun receiptCanceled(id: String): Completable
        fun receiptSendToReview(id: String): Completable
        fun updateReceipts(): Completable
        fun updateReceipt(id: String): Completable
        /**
         * The image goes as a multipart part, and the accompanying text may be null.
         */
        fun uploadReceipt(jpgData: MultipartBody.Part, rawText: String?): Completable
    }

    interface OcrRepository: Architecture.Repository, Architecture.LocalRepository {
        fun getReceipts(predicate: Predicate? = null): Observable<List<Receipt>>
        fun getReceipt(id: String): Single<Receipt>
        fun receiptAccepted(id: String): Completable
        fun receiptCanceled(id: String): Completable
        fun receiptSendToReview(id: String): Completable
        fun updateReceipts(): Single<List<Receipt>>
        fun updateReceipt(id: String): Completable
        fun uploadReceipt(jpgData: MultipartBody.Part, rawText: String?): Completable
    }

    enum class ReceiptCustomerStatus {
        CANCELED, TO_REVIEW, CONFIRMED,
    }

    /**
     * Passes the receipt list on to the SearchResultData constructor.
     */
    data class ReceiptsRenderableData(
        val receipts: List<Receipt>
    ):SearchContract.SearchResultData(receipts)
}
