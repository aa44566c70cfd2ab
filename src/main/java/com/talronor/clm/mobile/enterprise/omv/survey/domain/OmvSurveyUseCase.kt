/*
 * Delegates survey reads and writes to the survey repository and wraps each write's Completable
 * with scheduler, error and sync-state transformers. Reads return the repository's Observables
 * untouched. Sending a survey chains a deletion by its code once the send completes.
 */
package com.talronor.clm.mobile.enterprise.omv.survey.domain

import com.talronor.clm.mobile.enterprise.omv.survey.OmvContentContract
import com.talronor.clm.mobile.enterprise.omv.survey.data.model.OmvSurveyDataContract
import com.talronor.clm.mobile.enterprise.omv.util.synchronize.OmvSynchronizationInterval
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional

import io.reactivex.Completable
import io.reactivex.Observable

class OmvSurveyUseCase(private val errorHandler: Architecture.ErrorHandler,
                       override val schedulerApplier: Architecture.SchedulerApplier,
                       private val applicationState: ApplicationContract.ApplicationState,
                       private val repository: OmvContentContract.OmvSurveyRepository,
                       private val synchronizationUseCase: DataSynchronizationContract.DataSynchronizationManager,
                       private val internetNetworkState: ApplicationContract.ApplicationState,
                       private val synchronizationSurveyInterval: OmvSynchronizationInterval.OmvSurveySynchronizationInterval)
    : UseCase(schedulerApplier, applicationState), OmvContentContract.OmvSurveyUseCase {

    /**
     * Transformers apply in order: foreground switch first, then errorHandler, then
     * internetNetworkState's sync handling wraps the whole chain.
     */
    override fun updateSurveys(): Completable {
        return repository.updateSurveys()
                .compose(schedulerApplier.changeToForeground())
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(internetNetworkState.handleOnSyncCompletable())
    }

    /**
     * Sort and filter pass straight through with no scheduler or error transformer, so callers
     * handle threading and errors themselves.
     */
    override fun getSurveys(sort: CLMSortPredicate?, filterPredicate: CLMFilterPredicate?): Observable<List<OmvSurveyDataContract.OmvSurvey>> {
        return repository.getSurveys(sort, filterPredicate)
    }

    /**
     * Unlike updateSurveys, this refresh of one survey skips the network-state sync wrapper and
     * ends with startOnBackgroundCompletable.
     */
    override fun updateSurvey(code: String): Completable {
        return repository.updateSurvey(code)
                .compose(schedulerApplier.changeToForeground())
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    /**
     * Returns the repository stream untransformed, with the survey wrapped in ClmOptional.
     */
    override fun getSurvey(code: String, filterPredicate: CLMFilterPredicate?): Observable<ClmOptional<OmvSurveyDataContract.OmvSurvey>> {
        return repository.getSurvey(code, filterPredicate)
    }
    /**
     * andThen subscribes to deleteSurvey only after the send completes; the error handler sits
     * before andThen, so failures from the deletion bypass it.
     */
    override fun sendSurvey(surveyRequest: OmvSurveyDataContract.OmvSurveyRequest): Completable {
        return repository.sendSurvey(surveyRequest)
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(schedulerApplier.changeToForeground())
                .andThen(repository.deleteSurvey(surveyRequest.code))
                .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    /**
     * Uses the same transformer order as updateSurveys, around deletion of the survey stored under
     * code.
     */
    override fun deleteSurvey(code: String): Completable {
        return repository.deleteSurvey(code)
                .compose(schedulerApplier.changeToForeground())
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(internetNetworkState.handleOnSyncCompletable())
    }

    /**
     * Wraps the repository's makeFake in the same foreground, error and sync-state chain as
     * updateSurveys.
     */
    override fun makeFake(): Completable {
        return repository.makeFake()
                .compose(schedulerApplier.changeToForeground())
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(internetNetworkState.handleOnSyncCompletable())
    }


}
