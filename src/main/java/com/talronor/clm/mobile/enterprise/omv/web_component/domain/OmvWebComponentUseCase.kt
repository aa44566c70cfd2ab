/*
 * A domain layer that hands web component requests to the repository. Updates by code go through
 * foreground scheduling, the shared error handler and the sync state of the application, in that
 * order. Reads return the repository stream unchanged.
 */
package com.talronor.clm.mobile.enterprise.omv.web_component.domain

import com.talronor.clm.mobile.enterprise.omv.web_component.OmvWebComponentContract
import com.talronor.clm.mobile.enterprise.omv.web_component.data.model.OmvWebComponentDataContract
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.util.ClmOptional

import io.reactivex.Completable
import io.reactivex.Observable

class OmvWebComponentUseCase(
        private val errorHandler: Architecture.ErrorHandler,
        private val repository: OmvWebComponentContract.OmvWebComponentRepository,
        override val schedulerApplier: Architecture.SchedulerApplier,
        private val applicationState: ApplicationContract.ApplicationState,
        private val parametersUseCase: ParametersContract.ParametersUseCase
) : UseCase(schedulerApplier, applicationState), OmvWebComponentContract.OmvWebComponentUseCase {

    /**
     * Each compose wraps the result of the previous ones. The repository work is moved to the
     * foreground scheduler first, and then the error handler and the sync-state transformer apply
     * on top of it.
     */
    override fun updateWebComponentsByCode(code: String): Completable {
       return repository
                .updateWebComponentsByCode(code = code)
                .compose(schedulerApplier.changeToForeground())
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(applicationState.handleOnSyncCompletable())
    }

    /**
     * Unlike the update, no scheduler, error or sync transformer is applied here, so the caller
     * decides the threading and the error handling.
     */
    override fun getWebComponentsByCode(code: String): Observable<ClmOptional<OmvWebComponentDataContract.OmvWebComponent>> {
            return repository.getWebComponentsByCode(code)
    }
}
