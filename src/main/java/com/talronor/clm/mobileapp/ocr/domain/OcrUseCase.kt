/*
 * Wraps the receipt repository for the OCR domain layer. Each call goes to the repository, and its
 * Rx stream passes through the error handler's transformer for Observable, Single or Completable.
 * Listing without a predicate defaults to newest-first. A full refresh formats each receipt's
 * creation date into a string, replaces the locally stored receipts, and then runs the
 * synchronization check.
 */
package com.talronor.clm.mobileapp.ocr.domain

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.ocr.OcrContract
import com.talronor.clm.mobileapp.ocr.data.model.Receipt
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MultipartBody

open class OcrUseCase(private val errorHandler: Architecture.ErrorHandler,
                 protected val repository: OcrContract.OcrRepository,
                 schedulerApplier: Architecture.SchedulerApplier,
                 private val predicateFactory: PredicateFactory,
                 private val applicationState: ApplicationContract.ApplicationState,
                 private val synchronizationUseCase: DataSynchronizationContract.DataSynchronizationManager,
                 private val clmDateFormatter: ClmDateFormatter)
    : UseCase(schedulerApplier, applicationState), OcrContract.OcrUseCase {
    /**
     * A caller-supplied predicate is passed through unchanged, with no sort added; only a null
     * predicate gets the default ordering.
     */
    override fun getReceipts(predicate: Predicate?): Observable<List<Receipt>> {
        var predicate = predicate
        if(predicate == null){
            // The sort is built on a null base predicate, so the default list has no filter and
            // shows the newest receipt first.
            predicate = predicateFactory.sort(predicate, Receipt.FIELD_CREATION_DATE, Order.DESCENDING)
        }
        return repository.getReceipts(predicate).compose(errorHandler.handleObservableError())
    }

    override fun getReceipt(id: String): Single<Receipt> {
        return repository.getReceipt(id).compose(errorHandler.handleSingleError())
    }

    override fun updateReceipt(id: String): Completable {
        return repository.updateReceipt(id).compose(errorHandler.handleErrorOnCompletable())
    }

    override fun uploadReceipt(jpgData: MultipartBody.Part, rawText: String?): Completable {
        return repository.uploadReceipt(jpgData,null).compose(errorHandler.handleErrorOnCompletable())
    }

    override fun updateReceipts(): Completable {
        // The item emitted by repository.updateReceipts is the fetched receipt list, transformed
        // in place before saving.
        return repository.updateReceipts().map {
            // The string is filled before saving because ReceiptSearchComponentModel filters on
            // FIELD_CREATION_DATE_STRING, not on the raw date.
            it.forEach { receipt -> receipt.creationDateString = clmDateFormatter.formatDateTime(receipt.creationDate) }
            // Stored receipts whose string id is not in the fetched list are deleted and the rest
            // are saved. toCompletable drops the returned value, so only completion or error
            // reaches the sync check.
            repository.deleteNotExistingInAndSave(it, Receipt::class.java, Receipt.FIELD_ID, Architecture.IdFieldType.STRING)
        }.toCompletable().compose(synchronizationUseCase.checkIfNeeded(Receipt::class.java, true))
                .compose(errorHandler.handleErrorOnCompletable())
    }

    /**
     * Each status change is one repository call with the same Completable error handling.
     */
    override fun receiptAccepted(id: String): Completable {
        return repository.receiptAccepted(id).compose(errorHandler.handleErrorOnCompletable())
    }

    override fun receiptCanceled(id: String): Completable {
        return repository.receiptCanceled(id).compose(errorHandler.handleErrorOnCompletable())
    }

    override fun receiptSendToReview(id: String): Completable {
        return repository.receiptSendToReview(id).compose(errorHandler.handleErrorOnCompletable())
    }

}
