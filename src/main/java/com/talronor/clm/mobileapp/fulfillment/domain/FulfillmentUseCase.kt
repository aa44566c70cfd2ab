/*
 * Refreshes the stored identifiers from the repository and records each one's wallet status; reads
 * and wallet additions go straight to the repository. updateVirtualCards fetches the identifiers
 * and keeps only active ones. It then replaces the stored set, and queries and saves each card's
 * wallet flag. Finally it wraps the resulting Completable in the sync, error and sync-state
 * transformers.
 */
package com.talronor.clm.mobileapp.fulfillment.domain

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.fulfillment.FulfillmentContract
import com.talronor.clm.mobileapp.fulfillment.data.model.Identifier
import com.talronor.clm.mobileapp.fulfillment.data.model.JWTResponse

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

open class FulfillmentUseCase(
    protected val errorHandler: Architecture.ErrorHandler,
    protected val repository: FulfillmentContract.FulFillmentRepository,
    schedulerApplier: Architecture.SchedulerApplier,
    protected val applicationState: ApplicationContract.ApplicationState,
    protected val synchronizationUseCase: DataSynchronizationContract.DataSynchronizationManager,
) : UseCase(
    schedulerApplier,
    applicationState
), FulfillmentContract.FulfillmentUseCase {

    /**
     * forced goes only to the synchronization check. Per-card results are discarded, so callers
     * see only completion or an error.
     */
    override fun updateVirtualCards(forced: Boolean): Completable =
        repository.fetchIdentifiers()
            .map { list -> list.filter{ it.status == Identifier.STATUS_ACTIVE }}
            .doOnSuccess {
                // Stores the active list before any wallet lookup runs, keyed on FIELD_ID as a
                // LONG, so the later getCopyById calls can find each card.
                repository.deleteNotExistingInAndSave(
                    it, Identifier::class.java, Identifier.FIELD_ID, Architecture.IdFieldType.LONG
                )
            }
            .toObservable()
            .flatMapIterable { it }
            .flatMap {
                // identifierNo must be numeric, because toLong throws NumberFormatException
                // otherwise and that fails the whole chain.
                repository.isCardInWallet(it.identifierNo.toLong())
                    .map { isInWallet ->
                        val copy = repository.getCopyById(Identifier::class.java, it.id)
                        copy?.let { card ->
                            card.isInWallet = isInWallet.status
                            repository.save(card)
                            ClmLogger.log("Virtual card saved = ${isInWallet.status}")
                        }
                        isInWallet
                    }
                    .doOnError { ClmLogger.log("Error saving virtual card") }
            }
            .toList()
            .map { it }
            .flatMapCompletable { Completable.complete() }
            .compose(synchronizationUseCase.checkIfNeeded(Identifier::class.java, forced))
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(applicationState.handleOnSyncCompletable())

    override fun getVirtualCards(): Observable<List<Identifier>> = repository.getIdentifiers()

    override fun addCardToWallet(identifierNo: String): Single<JWTResponse> = repository.addCardToWallet(identifierNo)
}
