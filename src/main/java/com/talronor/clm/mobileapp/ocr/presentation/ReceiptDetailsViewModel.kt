/*
 * Drives the details screen for one receipt, identified by id, through an OCR use case resolved
 * from the app's injector. On construction it asks the use case to update the receipt and also
 * loads the receipt into the view state. A completed update triggers another load. The accept,
 * cancel and send-to-review actions share one inner observer. It raises isInProgress when a
 * request starts and lowers it when the request ends, setting receiptCustomerAction only on
 * success. Every subscription goes into the inherited disposables.
 */
package com.talronor.clm.mobileapp.ocr.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.ocr.OcrContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

open class ReceiptDetailsViewModel(app: Application, val id: String) :
    BaseViewModel<OcrContract.ReceiptDetailsViewState>(app), OcrContract.ReceiptDetailsViewModel {

    private val ocrUseCase: OcrContract.OcrUseCase = injector(app).instance()

    /**
     * Both requests are subscribed at once, so the receipt load does not wait for the update to
     * finish; the receipt is loaded again once the update completes, as in onUpdateSendToReview.
     */
    init {
        updateReceipt()
        getReceipt()
    }

    override fun getDefaultViewState() = OcrContract.ReceiptDetailsViewState()

    /**
     * Follows the same update-then-reload chain as updateReceipt, with a log line on completion.
     */
    override fun onUpdateSendToReview() {
        ocrUseCase.updateReceipt(id)
            .subscribeWith(ViewModelCompletableObserver(this) {
                ClmLogger.log("Cupdated")
                getReceipt()
            }).addTo(disposables)
    }

    private fun updateReceipt() {
        ocrUseCase.updateReceipt(id)
            .subscribeWith(ViewModelCompletableObserver(this) {
                getReceipt()
            }).addTo(disposables)
    }


    private fun getReceipt() {
        ocrUseCase.getReceipt(id)
            .subscribeWith(ViewModelSingleObserver(this) {
                // copy keeps every other state field, such as isInProgress, as it was.
                setState(getState().copy(receipt = it))
            }).addTo(disposables)
    }


    /**
     * Accept, cancel and send-to-review differ only in the use-case call, and their outcome
     * reaches the view only through the shared observer below.
     */
    override fun receiptAccepted() {
        ocrUseCase.receiptAccepted(id)
            .subscribeWith(ReceiptViewModelCompletableObserver(this)).addTo(disposables)
    }

    override fun receiptCanceled() {
        ocrUseCase.receiptCanceled(id)
            .subscribeWith(ReceiptViewModelCompletableObserver(this)).addTo(disposables)

    }

    override fun receiptSendToReview() {
        ocrUseCase.receiptSendToReview(id)
            .subscribeWith(ReceiptViewModelCompletableObserver(this)).addTo(disposables)
    }

    internal inner class ReceiptViewModelCompletableObserver(viewModel: BaseViewModel<*>) :
        ViewModelCompletableObserver(viewModel) {
        override fun onComplete() {
            ClmLogger.log(" Completed")
            setState(getState().copy(receiptCustomerAction = true, isInProgress = false))
        }

        override fun onStart() {
            ClmLogger.log(" Started")
            setState(
                getState().copy(isInProgress = true)
            )
        }

        /**
         * A failure only clears the progress flag, so receiptCustomerAction keeps its previous
         * value, and a null message is logged as empty text.
         */
        override fun onError(e: Throwable) {
            ClmLogger.log(e.message ?: "")
            setState(getState().copy(isInProgress = false))
        }
    }


}
