/*
 * Forwards OMV transaction reads and updates to the repository. Update methods return Completable
 * or Single and wrap the repository call in the same chain: the scheduler applier's foreground
 * switch, then the error handler, then the application state's sync handler. Get methods return
 * the repository's Observable with none of these applied, so callers trigger updates and subscribe
 * to reads separately. Only the household member update also passes through the synchronization
 * manager, using the transaction class and the configured interval.
 */
package com.talronor.clm.mobile.enterprise.omv.transactions.domain

import com.talronor.clm.mobile.enterprise.omv.transactions.OmvTransactionsContract
import com.talronor.clm.mobile.enterprise.omv.transactions.data.model.OmvTransactionDataContract
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.transaction.TransactionContract

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import kotlin.Pair

class OmvTransactionsUseCase(private val errorHandler: Architecture.ErrorHandler,
                             private val repository: OmvTransactionsContract.OmvTransactionsRepository,
                             private val internetNetworkState: ApplicationContract.ApplicationState,
                             schedulerApplier: Architecture.SchedulerApplier,
                             private val synchronizationUseCase: DataSynchronizationContract.DataSynchronizationManager,
                             private val synchronizeInterval: TransactionContract.TransactionSynchronizationInterval
) :
    UseCase(schedulerApplier,internetNetworkState), OmvTransactionsContract.OmvTransactionUseCase {

    /**
     * Each compose wraps the stream built so far, so the scheduler switch is applied first and the
     * application state's sync handler ends up outermost.
     */
    override fun updateTransactionDetails(transactionId: Long): Completable {
        return repository.updateTransactionDetails(transactionId)
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(internetNetworkState.handleOnSyncCompletable())
    }

    /**
     * The repository stream passes through unchanged, with no scheduler, error or sync
     * transformer, so subscribers get whatever threading the repository uses.
     */
    override fun getTransactionDetails(transactionId: Long): Observable<ClmOptional<OmvTransactionDataContract.OmvTransaction>> {
        return repository.getTransactionDetails(transactionId)
    }

    /**
     * Returns the repository's Pair of an Int and a Boolean through the Single versions of the
     * same three transformers.
     */
    override fun updateTransactions(forceUpdate: Boolean): Single<Pair<Int, Boolean>> {
        return repository.updateTransactions()
            .compose(schedulerApplier.changeToForegroundSingle())
            .compose(errorHandler.handleSingleError())
            .compose(internetNetworkState.handleOnSyncSingle())
    }

    /**
     * firstResult and maxResult reach the repository unchanged; no bounds check is made here.
     */
    override fun updateTransactions(firstResult: Int, maxResult: Int): Single<Boolean> {
        return repository.updateTransactions(firstResult, maxResult)
            .compose(schedulerApplier.changeToForegroundSingle())
            .compose(errorHandler.handleSingleError())
            .compose(internetNetworkState.handleOnSyncSingle())
    }

    override fun getTransactions(predicate: Predicate?): Observable<List<OmvTransactionDataContract.OmvTransaction>> {
        return repository.getTransactions(predicate)
    }

    override fun updateHouseholdMemberTransactions(customerId: Long, forceUpdate: Boolean): Completable {
        // The synchronization check is composed first, so it wraps the bare repository
        // Completable. It gets the OmvTransaction class, the caller's forceUpdate flag and the
        // interval read from synchronizeInterval on each call, before threading and error handling
        // are added.
        return repository.updateHouseholdMemberTransactions(customerId)
            .compose(synchronizationUseCase.checkIfNeeded(OmvTransactionDataContract.OmvTransaction::class.java, forceUpdate, synchronizeInterval.getInterval()))
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(internetNetworkState.handleOnSyncCompletable())
    }

    override fun getHouseholdMemberTransactions(customerId: Long, predicate: Predicate?): Observable<List<OmvTransactionDataContract.OmvHouseholdMemberTransaction>> {
        return repository.getHouseholdMemberTransactions(customerId, predicate)
    }

    override fun getHouseholdMemberTransactionDetails(transactionId: Long): Observable<ClmOptional<OmvTransactionDataContract.OmvHouseholdMemberTransaction>> {
        return repository.getHouseholdMemberTransactionDetails(transactionId)
    }

}
