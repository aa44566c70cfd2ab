/*
 * Provides the lottery list and refreshes it from the remote source. Reads delegate to the
 * repository with an optional filter predicate. The refresh fetches the newest list, stores it
 * locally on the main thread and reports only completion or failure through the shared error and
 * sync handlers.
 */
package com.talronor.clm.mobileapp.redemption.lottery.domain

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.redemption.lottery.LotteryContract
import com.talronor.clm.mobileapp.redemption.lottery.data.model.Lottery

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class LotteryUseCase(private val errorHandler: Architecture.ErrorHandler,
                     private val repository: LotteryContract.LotteriesRepository,
                     private val internetNetworkState: ApplicationContract.ApplicationState,
                     schedulerApplier: Architecture.SchedulerApplier,
                     private val predicateFactory: PredicateFactory) :
    UseCase(schedulerApplier, internetNetworkState), LotteryContract.LotteryUseCase {

    /**
     * A null predicate is passed to the repository unchanged.
     */
    override fun getLotteries(filterPredicate: Predicate?): Observable<List<Lottery>> = repository.getLotteries(filterPredicate)

    override fun updateLotteries(): Completable {
        // The repository must also implement Architecture.LocalRepository, or the cast in
        // doOnSuccess throws. That save runs after observeOn, so it runs on the main thread, and
        // it drops stored lotteries missing from the fetched list before saving.
        return repository.fetchLotteries()
                .observeOn(AndroidSchedulers.mainThread())
                // replace the stored lotteries with the fetched list
                .doOnSuccess({ newest -> (repository as Architecture.LocalRepository).deleteNotExistingInAndSave(newest, Lottery::class.java) })
                .toCompletable()
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(internetNetworkState.handleOnSyncCompletable())
    }
}
