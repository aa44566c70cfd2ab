/*
 * Holds the survey details state for one survey id. On creation it starts an update of that survey
 * and subscribes to the survey stream, adding both subscriptions to the base class's disposables.
 * Each non-empty ClmOptional emitted replaces the survey in state, while errors and completions
 * are only logged. sendSurvey removes blank answers from the request held in state, sends it, and
 * on success sets isFinishSurvey, which the presenter turns into leaving the screen.
 */
package com.talronor.clm.mobileapp.content.survey.presentation

import android.app.Application
import com.talronor.clm.mobileapp.content.ContentContract
import com.talronor.clm.mobileapp.content.survey.data.model.Survey
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableObserver
import io.reactivex.rxkotlin.addTo

class SurveyDetailsViewModel(app: Application,
                             surveyID: String
) : BaseViewModel<ContentContract.SurveyDetailsViewState>(app),
    ContentContract.SurveyDetailsViewModel {


    /**
     * The use case, the synchronization use case and the update observer come from the
     * application's injector.
     */
    private val useCase: ContentContract.SurveyUseCase = app.injector().instance()
    private val synchronizationUseCase: ParametersContract.ParametersUseCase = app.injector().instance()
    private val updateSurveyObservable : Observers.UpdateSurveyObserver = app.injector().instance()
    /**
     * Requested with this view model passed to the injector.
     */
    private var getSurveysObserver  : Observers.GetSurveyObserver = app.injector().with(this).instance()

    init {
        // getSurvey is subscribed right after, without waiting for this update to complete, so
        // both run side by side.
        useCase.updateSurvey(surveyID).subscribeWith(updateSurveyObservable).run {
            addToDisposables(this)
        }
        useCase.getSurvey(surveyID).subscribeWith(getSurveysObserver).run {
            addToDisposables(this)
        }
    }

    interface Observers {
        interface UpdateSurveyObserver : CompletableObserver, Disposable
        interface GetSurveyObserver : io.reactivex.Observer<ClmOptional<Survey>>, Disposable
    }

    /**
     * Inner so that onNext can read and write this view model's state.
     */
    inner class GetSurveyObserver : DisposableObserver<ClmOptional<Survey>>(), Observers.GetSurveyObserver {
        override fun onComplete() {
            ClmLogger.log("get surveys completed")
        }

        override fun onNext(t: ClmOptional<Survey>) {
            // Empty optionals are ignored, so an earlier survey stays in state rather than being
            // cleared.
            if (t.value != null) {
                setState(getState().copy(survey = t.value))
            }
        }

        override fun onError(e: Throwable) {
            ClmLogger.log(e.message ?: e.toString())
        }

    }

    /**
     * Only logs the outcome; success and failure do not change the state.
     */
    class UpdateSurveyObserver : DisposableCompletableObserver(), Observers.UpdateSurveyObserver {
        override fun onComplete() {
            ClmLogger.log("update surveys completed")
        }

        override fun onError(e: Throwable) {
            ClmLogger.log(e.message ?: e.toString())
        }

    }

    /**
     * Each question is matched to the answer at the same index, and a missing answer is treated as
     * the empty string.
     */
    override fun checkSurveyCompleted(): Boolean {
        val surveyRequest = getState().surveyRequest
        getState().survey?.questions?.forEachIndexed { index, surveyQuestion ->
            if (surveyQuestion.required) {
                val answerValue = surveyRequest.answers[index]?.answerValue ?: ""
                // The result does not block sending; the survey is always reported as completed.
                answerValue == ""
            }
        }
        return true
    }

    override fun sendSurvey() {
        // Answers are removed from the request object in the current state itself, with no
        // setState; for answers "a", "", "b" the request sent holds "a" and "b".
        val iterator = getState().surveyRequest.answers.iterator()

        while (iterator.hasNext()) {
            if (iterator.next().answerValue == "") {
                iterator.remove()
            }
        }

        // Success sets isFinishSurvey to true, which the presenter's onViewStateChanged handles by
        // calling router.previousScreen.
        useCase.sendSurvey(getState().surveyRequest).subscribeWith(ViewModelCompletableObserver(
            viewModel = this,
            shouldPostProgress = true,
            onComplete = {
                setState(getState().copy(isFinishSurvey = true))
            }
        )).addTo(disposables)
    }

    override fun getDefaultViewState() = ContentContract.SurveyDetailsViewState()
}
