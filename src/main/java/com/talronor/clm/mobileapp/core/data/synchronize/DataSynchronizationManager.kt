/*
 * Decides whether a fetch for a data type should run, and records when it last finished. Each
 * transformer calls handleSyncDisposable at subscription, which cancels the source if the type's
 * LastUpdate is recent enough. It then applies the scheduler switch and, on completion or success,
 * saves a fresh LastUpdate keyed by the type's class name. These timestamps are the only state
 * shared between calls.
 */
package com.talronor.clm.mobileapp.core.data.synchronize

import com.talronor.clm.mobileapp.core.Architecture.LocalRepository
import com.talronor.clm.mobileapp.core.Architecture.SchedulerApplier
import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.talronor.clm.mobileapp.core.data.model.realm.LastUpdate
import io.reactivex.CompletableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.disposables.Disposable

class DataSynchronizationManager(
    val repository: LocalRepository,
    val schedulerApplier: SchedulerApplier
) : DataSynchronizationContract.DataSynchronizationManager {

    override fun <T2> checkIfNeeded(
        type: Class<T2>,
        forced: Boolean,
        interval: Long
    ): CompletableTransformer = CompletableTransformer {
        // The freshness check happens at subscribe time, before the source works, so each
        // subscription re-evaluates it.
        return@CompletableTransformer it.doOnSubscribe { syncDisposable ->
            handleSyncDisposable(syncDisposable, type, forced, interval)
        }.compose(schedulerApplier.changeToForeground())
            .doOnComplete {
                doOnDataFetchComplete(type)
            }
    }

    override fun <T1, T2> checkIfNeededObservable(
        type: Class<T1>,
        forced: Boolean,
        interval: Long
    ): ObservableTransformer<T2, T2> = ObservableTransformer {
        return@ObservableTransformer it.doOnSubscribe { syncDisposable ->
            handleSyncDisposable(syncDisposable, type, forced, interval)
        }.compose(schedulerApplier.changeToForegroundObservable())
            .doOnComplete {
                doOnDataFetchComplete(type)
            }
    }

    override fun <T1, T2> checkIfNeededSingle(
        type: Class<T1>,
        forced: Boolean,
        interval: Long
    ): SingleTransformer<T2, T2> = SingleTransformer {
        return@SingleTransformer it.doOnSubscribe { syncDisposable ->
            handleSyncDisposable(syncDisposable, type, forced, interval)
        }.compose(schedulerApplier.changeToForegroundSingle())
            .doOnSuccess {
                doOnDataFetchComplete(type)
            }
    }

    /**
     * With no LastUpdate rows left, the next non-forced check for any type finds no record and
     * lets the fetch run.
     */
    override fun clearSyncTimestamps() {
        repository.deleteAll(LastUpdate::class.java)
    }

    // Cancels the fetch when the last update of the type is still within the interval.
    private fun <T> handleSyncDisposable(
        syncDisposable: Disposable,
        type: Class<T>,
        forced: Boolean,
        interval: Long
    ) {
        if (!forced) {
            val lastUpdate = repository.getByCode(LastUpdate::class.java, type.name)
            // The fetch is cancelled when the elapsed time is at most the interval. With an
            // interval of 300000 ms, an update 100000 ms ago gives 100000 > 300000 as false, so
            // the fetch is cancelled; an update 400000 ms ago lets it run. A missing record always
            // lets it run.
            if (lastUpdate != null &&
                !(System.currentTimeMillis() - lastUpdate.date > interval)
            ) {
                // The cancelled source gives no completion, so doOnDataFetchComplete is not
                // reached and the stored timestamp stays unchanged.
                syncDisposable.dispose()
            }
        }
    }

    private fun <T> doOnDataFetchComplete(type: Class<T>) {
        repository.save(LastUpdate(type.name, System.currentTimeMillis()))
    }
}
