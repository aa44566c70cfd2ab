/*
 * Passes the wallet screens' card reads and writes straight to the repository. The refresh path
 * adds synchronization, threading, error and network handling. Callers get the repository's
 * `Observable`, `Single` and `Completable` streams unchanged, except from `updateCards`. That
 * means threading and error handling for the other calls are left to the subscriber.
 */
package com.talronor.clm.mobile.enterprise.omv.wallet.domain

import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract
import com.talronor.clm.mobile.enterprise.omv.wallet.data.model.OmvWalletDataContract
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.presentation.CLMCountPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class OmvWalletUseCase(
    private val errorHandler: Architecture.ErrorHandler,
    private val repository: OmvWalletContract.OmvWalletRepository,
    private val internetNetworkState: ApplicationContract.ApplicationState,
    override val schedulerApplier: Architecture.SchedulerApplier,
    private val synchronizationUseCase: DataSynchronizationContract.DataSynchronizationManager
) : UseCase(schedulerApplier, internetNetworkState), OmvWalletContract.OmvWalletUseCase {

    /**
     * Sort, filter and count predicates may each be null. They are handed to the repository as
     * they are.
     */
    override fun getCards(
        sort: CLMSortPredicate?,
        filterPredicate: CLMFilterPredicate?,
        clmCountPredicate: CLMCountPredicate?): Observable<List<OmvWalletDataContract.OmvCard>> {
        return repository.getCards(sort, filterPredicate, clmCountPredicate)
    }

    override fun saveCard(card: OmvWalletDataContract.OmvCard): Completable {
        return repository.saveCard(card)
    }

    override fun getNextId(): Single<Long> {
        return repository.getNextId()
    }

    override fun deleteCard(cardId: Long): Completable {
        return repository.deleteCard(cardId)
    }

    override fun getCardDetails(cardId: Long): Observable<ClmOptional<OmvWalletDataContract.OmvCard>> {
        return repository.getCardDetails(cardId)
    }

    /**
     * Unlike `getCardDetails`, this is a one-shot `Single` and not a wrapped optional. What it
     * does for an unknown id depends on the repository.
     */
    override fun getCardDetailsToEdit(cardId: Long): Single<OmvWalletDataContract.OmvCard> {
        return repository.getCardDetailsToEdit(cardId)
    }

    override fun updateCards(): Completable {
        // Order matters here. The synchronization check wraps the raw refresh first. Then results
        // move to the foreground scheduler, so errors are handled and the sync network state is
        // applied there. Moving `changeToForeground` after the error handler would run that
        // handling on the original thread.
        return repository.updateCards()
            .compose(synchronizationUseCase.checkIfNeeded(OmvWalletDataContract.OmvCard::class.java, false))
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(internetNetworkState.handleOnSyncCompletable())
    }
}
