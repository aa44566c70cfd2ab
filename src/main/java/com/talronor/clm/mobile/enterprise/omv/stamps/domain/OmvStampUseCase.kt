/*
 * Refreshes and reads stamps and progress trackers through the repository. Each refresh starts
 * from a repository fetch and runs through four transformers in a fixed order: the sync manager's
 * checkIfNeeded for the model class with forced and interval, then the foreground scheduler, then
 * error handling, then network-state sync handling. Read methods hand the repository streams
 * straight to the caller. updateStamp and getStamp return a completed Completable and an empty
 * Observable without calling the repository.
 */
package com.talronor.clm.mobile.enterprise.omv.stamps.domain

import com.talronor.clm.mobile.enterprise.omv.stamps.OmvStampsContract
import com.talronor.clm.mobile.enterprise.omv.stamps.data.model.OmvStampDataContract
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class OmvStampUseCase(
        private val errorHandler: Architecture.ErrorHandler,
        private val repository: OmvStampsContract.OmvStampRepository,
        private val internetNetworkState: ApplicationContract.ApplicationState,
        override val schedulerApplier: Architecture.SchedulerApplier,
        private val synchronizationUseCase: DataSynchronizationContract.DataSynchronizationManager) : UseCase(schedulerApplier, internetNetworkState), OmvStampsContract.OmvStampUseCase {

    /**
     * checkIfNeeded is composed first, so it gets the raw fetch together with the OmvStamp class,
     * forced and interval. The error and network handlers are composed last, so they wrap the
     * scheduled chain.
     */
    override fun updateStamps(interval: Long, forced: Boolean): Completable {
        return repository.fetchStamps()
                .compose(synchronizationUseCase.checkIfNeeded(OmvStampDataContract.OmvStamp::class.java, forced,interval))
                .compose(schedulerApplier.changeToForeground())
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(internetNetworkState.handleOnSyncCompletable())
    }


    override fun updateStamp(id: Long): Completable {
        return Completable.complete()
    }

    override fun getStamps(): Observable<List<OmvStampDataContract.OmvStamp>> = repository.getStamps()

    override fun getSingleStamps(): Single<List<OmvStampDataContract.OmvStamp>> {
        return repository.getSingleStamps()
    }

    override fun getStamp(stampId: Long): Observable<ClmOptional<OmvStampDataContract.OmvStamp>> {
        return Observable.empty()
    }

    /**
     * This is the same chain as updateStamps, but it passes OmvProgressTracker::class.java, so the
     * sync check is given the tracker type instead of the stamp type.
     */
    override fun updateProgressTrackers(interval: Long, forced: Boolean): Completable {
        return repository.fetchProgressTrackers()
                .compose(synchronizationUseCase.checkIfNeeded(OmvStampDataContract.OmvProgressTracker::class.java, forced,interval))
                .compose(schedulerApplier.changeToForeground())
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(internetNetworkState.handleOnSyncCompletable())
    }

    override fun getProgressTrackers(): Observable<List<OmvStampDataContract.OmvProgressTracker>> = repository.getProgressTrackers()

    /**
     * The lookup key here is the tracker code, the same value the presenter puts into the details
     * route.
     */
    override fun getProgressTracker(code: String): Observable<ClmOptional<OmvStampDataContract.OmvProgressTracker>> = repository.getProgressTracker(code)

}
