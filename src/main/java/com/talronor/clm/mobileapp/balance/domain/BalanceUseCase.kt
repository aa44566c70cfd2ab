/*
 * Serves balance data to the presentation layer. Reads of the balance list go straight to the
 * repository and are not changed. Only updateBalances adds behavior: it applies the error-handler
 * transformer first and the network-state sync transformer second, so the second transformer gets
 * the stream as the first one shaped it.
 */
package com.talronor.clm.mobileapp.balance.domain

import com.talronor.clm.mobileapp.balance.BalanceContract
import com.talronor.clm.mobileapp.balance.data.model.Balance
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.talronor.clm.mobileapp.core.domain.UseCase
import io.reactivex.Completable
import io.reactivex.Observable

class BalanceUseCase(
        private val repository: BalanceContract.BalanceRepository,
        private val errorHandler: Architecture.ErrorHandler,
        schedulerApplier: Architecture.SchedulerApplier,
        private val internetNetworkState: ApplicationContract.ApplicationState,
        applicationState: ApplicationContract.ApplicationState,
        private val synchronizationUseCase: DataSynchronizationContract.DataSynchronizationManager
) : UseCase(schedulerApplier, applicationState), BalanceContract.UseCase {

    /**
     * Emits true for each balance list the repository emits that has at least one entry, and false
     * for an empty list; an empty list therefore hides nothing upstream, it just maps to false.
     */
    override fun isShowMoreBalances(): Observable<Boolean> {
        return getBalances().map { it.isNotEmpty() }
    }

    override fun getBalances(): Observable<List<Balance>> {
        return repository.getBalances()
    }

    override fun updateBalances(): Completable {
        return repository.updateBalances()
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(internetNetworkState.handleOnSyncCompletable())
    }
}
