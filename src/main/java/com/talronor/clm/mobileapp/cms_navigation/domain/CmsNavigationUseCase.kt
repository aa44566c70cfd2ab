/*
 * Exposes navigation operations to callers by delegating to the repository. Only updateNavigation
 * adds handling: it moves results to the foreground scheduler, passes errors to the error handler,
 * then applies the network state's sync handling. getNavigation and deleteNavigation return the
 * repository streams unchanged.
 */
package com.talronor.clm.mobileapp.cms_navigation.domain

import com.talronor.clm.mobileapp.cms_navigation.CmsNavigationContract
import com.talronor.clm.mobileapp.cms_navigation.data.model.CmsNavigation
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.util.ClmOptional

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * internetNetworkState is used only for sync handling in updateNavigation, while applicationState
 * goes only to the UseCase base class.
 */
class CmsNavigationUseCase(
    private val repository: CmsNavigationContract.Repository,
    private val errorHandler: Architecture.ErrorHandler,
    override val schedulerApplier: Architecture.SchedulerApplier,
    private val internetNetworkState: ApplicationContract.ApplicationState,
    applicationState: ApplicationContract.ApplicationState,
    private val synchronizationUseCase: DataSynchronizationContract.DataSynchronizationManager
): UseCase(
    schedulerApplier = schedulerApplier,
    applicationState = applicationState
), CmsNavigationContract.UseCase {

    /**
     * The compose steps apply in order, so the error handler receives errors after the thread
     * switch, and the sync handling wraps both.
     */
    override fun updateNavigation(alias: String): Completable {
        return repository.updateNavigation(alias)
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(internetNetworkState.handleOnSyncCompletable())
    }

    override fun getNavigation(alias: String): Observable<ClmOptional<CmsNavigation>> {
        return repository.getNavigation(alias)
    }

    override fun deleteNavigation(alias: String): Completable {
        return repository.deleteNavigation(alias)
    }
}
