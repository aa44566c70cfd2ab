/*
 * Declares the survey feature's layers as nested interfaces. A local repository and a use case
 * expose the same fetch, update, send and delete operations. Presenter, screen and view model
 * contracts cover a list screen and a details screen. View models publish data-class view states
 * that screens render. The details view reports back and next presses as observables. Navigation
 * to details carries only a survey code, inside a Serializable route.
 */
package com.talronor.clm.mobile.enterprise.omv.survey

import com.talronor.clm.mobile.enterprise.omv.survey.data.model.OmvSurveyDataContract
import com.talronor.clm.mobile.enterprise.omv.survey.data.model.realm.OmvSurveyRequest
import com.talronor.clm.mobileapp.core.Architecture.LocalRepository
import com.talronor.clm.mobileapp.core.Architecture.Presenter
import com.talronor.clm.mobileapp.core.Architecture.Screen
import com.talronor.clm.mobileapp.core.Architecture.UseCase
import com.talronor.clm.mobileapp.core.Architecture.ViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel.ApplicationViewState
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Completable
import io.reactivex.Observable
import java.io.Serializable

interface OmvContentContract{
    /**
     * Reads return Observables, which can emit more than once, while every write returns a
     * Completable that signals only success or error.
     */
    interface OmvSurveyRepository : LocalRepository {
        /**
         * Updates surveys list. Returns an update result.
         */
        fun updateSurveys(): Completable

        /**
         * Updates single survey.
         */
        fun updateSurvey(code: String): Completable

        /**
         * Returns list of surveys.
         */
        fun getSurveys(
                sort: CLMSortPredicate? = null,
                predicate: CLMFilterPredicate? = null
        ): Observable<List<OmvSurveyDataContract.OmvSurvey>>

        /**
         * Returns object of particular survey.
         */
        fun getSurvey(
                code: String,
                filterPredicate: CLMFilterPredicate? = null
        ): Observable<ClmOptional<OmvSurveyDataContract.OmvSurvey>>

        /**
         * Send survey. Returns an update result.
         */
        fun sendSurvey(surveyRequest: OmvSurveyDataContract.OmvSurveyRequest): Completable

        /**
         * Delete survey on surveys database.
         */
        fun deleteSurvey(code : String ): Completable

        /**
         * Add test survey.
         */
        fun makeFake():Completable
    }

    /**
     * Has the same operations and the same null defaults as OmvSurveyRepository, so each call here
     * lines up one to one with a repository call.
     */
    interface OmvSurveyUseCase : UseCase {
        /**
         * Returns an survey update result in a variant of success or error.
         */
        fun updateSurveys(): Completable

        /**
         * Returns an survey update result in a variant of success or error.
         */
        fun updateSurvey(code : String): Completable

        /**
         * Returns list associated Surveys.
         */
        fun getSurveys(sort: CLMSortPredicate? = null, filterPredicate: CLMFilterPredicate? = null): Observable<List<OmvSurveyDataContract.OmvSurvey>>

        /**
         * Returns object of particular survey.
         */
        fun getSurvey(code: String, filterPredicate: CLMFilterPredicate? = null): Observable<ClmOptional<OmvSurveyDataContract.OmvSurvey>>

        /**
         * Send survey. Returns an update result.
         */
        fun sendSurvey(surveyRequest: OmvSurveyDataContract.OmvSurveyRequest): Completable

        /**
         * Delete survey on surveys database.
         */
        fun deleteSurvey(code : String ): Completable

        /**
         * Add test survey.
         */
        fun makeFake():Completable
    }

    /**
     * Sealed, so a when over the routes is exhaustive. The details route holds only the code, and
     * the details view model exposes that code through its code property.
     */
    sealed class OmvSurveyRoutes : Serializable {
        class OmvSurveyDetailsRoute(val code: String) : OmvSurveyRoutes()
    }

    interface OmvSurveyListPresenter : Presenter {
        fun onSurveyClick(surveyDetails: OmvSurveyDataContract.OmvSurvey)
    }

    interface OmvSurveyListView : Screen<OmvSurveyListPresenter>, BaseView {
        fun render(state: OmvSurveyListViewState)
    }

    /**
     * The state property lets the presenter read the current details view state directly, without
     * subscribing.
     */
    interface OmvSurveyDetailsPresenter : Presenter {
        val state : OmvSurveyDetailsViewState
        fun toPreviousScreen()
        fun onCheckSurveyCompleted()
    }

    /**
     * Both button streams use Any because only the press event matters, not an emitted value.
     * toPreviousPage and toNextPageOrFinish are the calls the view is asked to carry out.
     */
    interface OmvSurveyDetailsView : Screen<OmvSurveyDetailsPresenter>, BaseView {
        fun render(state: OmvSurveyDetailsViewState)
        fun onBackButtonPressed(): Observable<Any>
        fun onNextButtonPressed(): Observable<Any>
        fun toPreviousPage()
        fun toNextPageOrFinish()
    }

    interface OmvSurveyListViewModel : ViewModel<OmvSurveyListViewState> {
        fun updateSurveys()
    }

    /**
     * checkSurveyCompleted answers synchronously with a Boolean. sendSurvey returns nothing, so
     * its outcome can reach the screen only through the view state.
     */
    interface OmvSurveyDetailsViewModel : ViewModel<OmvSurveyDetailsViewState> {
        val code : String
        fun sendSurvey()
        fun checkSurveyCompleted():Boolean
    }

    /**
     * The defaults give an empty survey list and no network or sync status, which is what a
     * freshly created state starts from.
     */
    data class OmvSurveyListViewState(
            val surveys : List<OmvSurveyDataContract.OmvSurvey> = listOf(),
            override val stateNetwork: String? = null,
            override val stateSync: String? = null
    ) : ApplicationViewState

    /**
     * surveyRequest is the only var. copy() is shallow, so copied states share one request object,
     * and reassigning the field changes that state instance in place. It defaults to a new realm
     * OmvSurveyRequest.
     */
    data class OmvSurveyDetailsViewState(
            val survey : OmvSurveyDataContract.OmvSurvey? = null,
            var surveyRequest : OmvSurveyDataContract.OmvSurveyRequest = OmvSurveyRequest(),
            override val stateNetwork: String? = null,
            override val stateSync: String? = null,
            val isFinishSurvey : Boolean = false,
            val showProgress : Boolean = false
    ) : ApplicationViewState
}
