/*
 * Holds the survey list screen's state. On construction it starts a survey sync and subscribes to
 * the survey list, and each emitted list replaces the surveys in the view state. The observers
 * come from the injector, and each is typed as both an observer and a Disposable, so the value
 * returned by subscribeWith can go to addToDisposables. Errors from either stream are only logged
 * and leave the state unchanged.
 */
package com.talronor.clm.mobileapp.content.survey.presentation

import android.app.Application
import com.talronor.clm.mobileapp.content.ContentContract
import com.talronor.clm.mobileapp.content.survey.data.model.Survey
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import io.reactivex.CompletableObserver
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableObserver

class SurveyListViewModel(app: Application) : BaseViewModel<ContentContract.SurveyListViewState>(app), ContentContract.SurveyListViewModel {

    private var getSurveysObserver: Observers.GetSurveysObserver
    private val updateSurveysObserver: Observers.UpdateSurveysObserver
    private val useCase: ContentContract.SurveyUseCase

    init {
        updateSurveysObserver = app.injector().instance()
        // Resolved with this view model passed to the injector; GetSurveyObserver is an inner
        // class, so it needs an outer instance whose state it writes.
        getSurveysObserver = app.injector().with(this).instance()
        useCase = app.injector().instance()

        //refresh view with empty view state
        state = state.copy()

        //sync surveys
        useCase.updateSurveys()
            .subscribeWith(updateSurveysObserver)
            .addToDisposables()

        //on list retrieval -> update local list and reload view
        useCase.getSurveys()
            .subscribeWith(getSurveysObserver)
            .addToDisposables()
    }

    override fun getDefaultViewState(): ContentContract.SurveyListViewState = ContentContract.SurveyListViewState()

    inner class GetSurveyObserver: DisposableObserver<List<Survey>>(), Observers.GetSurveysObserver {
        override fun onComplete() {
            ClmLogger.log("get surveys completed")
        }

        // Each list replaces the whole surveys field through copy, so an empty list clears the
        // shown surveys while other state fields are kept.
        override fun onNext(t: List<Survey>) {
            state = state.copy(surveys = t)
        }

        // Logs the message, or the throwable's string form when the message is null; after onError
        // this observer receives no further lists.
        override fun onError(e: Throwable) {
            ClmLogger.log(e.message ?: e.toString())
        }
    }

    /**
     * Nested rather than inner, so it cannot reach state and only logs how the sync ended.
     */
    class UpdateSurveysObserver: DisposableCompletableObserver(), Observers.UpdateSurveysObserver {
        override fun onComplete() {
            ClmLogger.log("update surveys completed")
        }

        override fun onError(e: Throwable) {
            ClmLogger.log(e.message ?: e.toString())
        }
    }

    interface Observers {
        interface GetSurveysObserver: Observer<List<Survey>>, Disposable
        interface UpdateSurveysObserver: CompletableObserver, Disposable
    }

}
