/*
 * Refreshes the CMS language configuration as a Completable fetched from the repository.
 */
package com.talronor.clm.mobileapp.cms.domain

import com.talronor.clm.mobileapp.cms.CmsContract
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.talronor.clm.mobileapp.core.domain.UseCase

import io.reactivex.Completable

/**
 * The base UseCase gets applicationState, while the second ApplicationState, internetNetworkState,
 * is the one applied to the sync stream below.
 */
class CmsUseCase(
    private val repository: CmsContract.CmsRepository,
    private val errorHandler: Architecture.ErrorHandler,
    schedulerApplier: Architecture.SchedulerApplier,
    private val internetNetworkState: ApplicationContract.ApplicationState,
    applicationState: ApplicationContract.ApplicationState,
    private val synchronizationUseCase: DataSynchronizationContract.DataSynchronizationManager
) : UseCase(schedulerApplier, applicationState), CmsContract.UseCase {

    /**
     * Error handling is composed first, so the network-state transformer wraps the already
     * error-handled stream; the Completable carries no data, only completion or failure.
     */
    override fun updateCmsLanguageConfiguration(): Completable = repository.fetchCmsLanguageConfiguration()
        .compose(errorHandler.handleErrorOnCompletable())
        .compose(internetNetworkState.handleOnSyncCompletable())
}
