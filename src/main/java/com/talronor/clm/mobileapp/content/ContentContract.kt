/*
 * Declares the pieces of the survey list and survey details screens in one place: immutable
 * view-state classes, view models holding those states, views that render them, presenters, a use
 * case and a local repository. The use case and repository expose the same survey read, update and
 * send operations, but filter with different predicate types. Each view gets whole state objects
 * through render, and the details view also offers back and next clicks as observable streams.
 */
package com.talronor.clm.mobileapp.content

import com.talronor.clm.mobileapp.content.survey.data.model.Survey
import com.talronor.clm.mobileapp.content.survey.data.model.SurveyRequest
import com.talronor.clm.mobileapp.content.survey.presentation.AnswerCheckedListener
import com.talronor.clm.mobileapp.content.survey.presentation.SurveyFinishDialog
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Completable
import io.reactivex.Observable

interface ContentContract {

    companion object {
        /**
         * The value repeats the constant's name, so the key string matches the identifier.
         */
        const val SURVEY_SEND_DATE_FORMATTER = "SURVEY_SEND_DATE_FORMATTER"
    }

    data class SurveyListViewState(
        val surveys: List<Survey> = emptyList(),
        override val stateNetwork: String? = null,
        override val stateSync: String? = null
    ): BaseViewModel.ApplicationViewState

    data class SurveyDetailsViewState(
        val survey: Survey? = null,
        var surveyRequest: SurveyRequest = com.talronor.clm.mobileapp.content.survey.data.model.realm.SurveyRequest(),
        val isFinishSurvey: Boolean = false,
        var isShowDialogEmpty: Boolean = false,
        override val stateNetwork: String? = null,
        override val stateSync: String? = null): BaseViewModel.ApplicationViewState

    interface SurveyListViewModel: Architecture.ViewModel<SurveyListViewState>
    /**
     * Besides holding state, the details view model receives the finish dialog's callbacks.
     */
    interface SurveyDetailsViewModel: Architecture.ViewModel<SurveyDetailsViewState>,
        SurveyFinishDialog.Listener{
        fun checkSurveyCompleted(): Boolean
    }

    interface SurveyListView : Architecture.Screen<SurveyListPresenter>, BaseView {
        fun render(state: SurveyListViewState)
    }

    interface SurveyDetailsView : Architecture.Screen<SurveyDetailsPresenter>, BaseView,
        AnswerCheckedListener{
        fun render(state: SurveyDetailsViewState)
        fun goToNextPageOrFinishSurvey()
        fun goToBackPage()
        /**
         * Back and next clicks are streams of untyped events rather than callbacks.
         */
        fun clickBackPressed(): Observable<Any>
        fun clickNextPressed(): Observable<Any>
    }

    interface SurveyListPresenter : Architecture.Presenter {
        fun navigateToSurveys(survey: Survey)
    }

    interface SurveyDetailsPresenter : Architecture.Presenter {
        fun onCheckSurveyCompleted()
        fun onSendPressed()
        fun showDialogEmptyQuestion()
    }

    interface SurveyUseCase : Architecture.UseCase {
        fun getSurvey(code: String): Observable<ClmOptional<Survey>>
        /**
         * The default null lets callers omit the filter.
         */
        fun getSurveys(filterPredicate: CLMFilterPredicate? = null): Observable<List<Survey>>
        fun updateSurveys(): Completable
        fun updateSurvey(idSurvey: String): Completable
        fun sendSurvey(surveyRequest: SurveyRequest): Completable
    }

    interface SurveyRepository : Architecture.LocalRepository {
        fun getSurvey(code: String): Observable<ClmOptional<Survey>>
        /**
         * Takes a core Predicate, unlike the use case's CLMFilterPredicate.
         */
        fun getSurveys(globalPredicate: Predicate? = null): Observable<List<Survey>>
        fun updateSurveys(): Completable
        fun updateSurvey(idSurvey: String): Completable
        fun sendSurvey(surveyRequest: SurveyRequest): Completable
        /**
         * The only member here that returns no Completable, so it gives callers nothing to
         * subscribe to.
         */
        fun deleteSurvey(surveyCode: String)
    }
}
