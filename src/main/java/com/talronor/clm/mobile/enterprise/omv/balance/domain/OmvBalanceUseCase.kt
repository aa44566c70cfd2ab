/*
 * Passes balance calls through to the repository, adding scheduling, error handling and sync-state
 * handling only to the update path.
 */
package com.talronor.clm.mobile.enterprise.omv.balance.domain

import com.talronor.clm.mobile.enterprise.omv.balance.OmvBalanceContract
import com.talronor.clm.mobile.enterprise.omv.balance.data.model.OmvBalanceDataContract
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.UseCase

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The internetNetworkState and applicationState parameters share one type; the first is used here,
 * and the second only goes to the UseCase base.
 */
class OmvBalanceUseCase(private val repository: OmvBalanceContract.OmvBalanceRepository,
                        private val errorHandler: Architecture.ErrorHandler,
                        override val schedulerApplier: Architecture.SchedulerApplier,
                        private val internetNetworkState: ApplicationContract.ApplicationState,
                        applicationState: ApplicationContract.ApplicationState
) : UseCase(schedulerApplier, applicationState), OmvBalanceContract.OmvBalanceUseCase {

    /**
     * The repository's Completable goes through three transformers in order: scheduler change
     * first, then the error handler, then the sync-state handler, which sees the stream as the
     * error handler leaves it.
     */
    override fun updateBalances(): Completable {
        return repository.updateBalances()
                .compose(schedulerApplier.changeToForeground())
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(internetNetworkState.handleOnSyncCompletable())
    }

    /**
     * Returned untouched, with no scheduler or error transformer applied.
     */
    override fun getBalances(): Observable<List<OmvBalanceDataContract.OmvBalance>> {
        return repository.getBalances()
    }
}
