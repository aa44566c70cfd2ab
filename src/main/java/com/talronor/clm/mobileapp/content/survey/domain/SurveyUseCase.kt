/*
 * Survey use case that passes each call to the survey repository and adds stream handling. The two
 * update calls go through the application state's sync handling and then the error handler.
 * Sending goes through the error handler only. The reads are returned unchanged.
 */
package com.talronor.clm.mobileapp.content.survey.domain

import com.talronor.clm.mobileapp.content.ContentContract
import com.talronor.clm.mobileapp.content.survey.data.model.Survey
import com.talronor.clm.mobileapp.content.survey.data.model.SurveyRequest
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Completable
import io.reactivex.Observable

/** The surveys: stored ones are read locally, the server's are fetched and answers sent through the repository. */
class SurveyUseCase(
    private val repository: ContentContract.SurveyRepository,
    private val errorHandler: Architecture.ErrorHandler,
    private val applicationState: ApplicationContract.ApplicationState,
    override val schedulerApplier: Architecture.SchedulerApplier
) : UseCase(schedulerApplier, applicationState), ContentContract.SurveyUseCase {

    /**
     * Returned as the repository gives it, with no sync or error transformer.
     */
    override fun getSurvey(code: String): Observable<ClmOptional<Survey>> = repository.getSurvey(code)

    override fun getSurveys(filterPredicate: CLMFilterPredicate?): Observable<List<Survey>> = repository.getSurveys()

    /**
     * Sync handling is composed first, so the error handler wraps both the fetch and the
     * sync-state stream.
     */
    override fun updateSurveys(): Completable = repository.updateSurveys()
        .compose(applicationState.handleOnSyncCompletable())
        .compose(errorHandler.handleErrorOnCompletable())

    override fun updateSurvey(idSurvey: String): Completable = repository.updateSurvey(idSurvey)
        .compose(applicationState.handleOnSyncCompletable())
        .compose(errorHandler.handleErrorOnCompletable())

    /**
     * Sending does not go through the sync-state transformer.
     */
    override fun sendSurvey(surveyRequest: SurveyRequest): Completable = repository.sendSurvey(surveyRequest)
        .compose(errorHandler.handleErrorOnCompletable())
}
