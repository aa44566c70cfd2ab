package com.talronor.clm.mobileapp.core.domain

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture

import io.reactivex.Observable

/**
 * Both state streams go through the scheduler applier's foreground transformer, so subscribers
 * receive emissions on whatever scheduler it applies rather than the one the application state
 * emits on.
 */
open class UseCase (
    open val schedulerApplier: Architecture.SchedulerApplier,
    private val applicationState : ApplicationContract.ApplicationState
) : Architecture.UseCase {

    /**
     * @return Stream of [ApplicationContract.ApplicationState.SyncState] of application. [ApplicationContract.ApplicationState.SyncState] describes current state of synchronization.
     */
    override fun getSyncState(): Observable<ApplicationContract.ApplicationState.SyncState> =
        applicationState.getSyncState().compose(schedulerApplier.changeToForegroundObservable())

    /**
     * @return Stream of [ApplicationContract.ApplicationState.NetworkState] of application. [ApplicationContract.ApplicationState.NetworkState] describes current state of network.
     */
    override fun getNetworkState(): Observable<ApplicationContract.ApplicationState.NetworkState> =
        applicationState.getNetworkState().compose(schedulerApplier.changeToForegroundObservable())
}
