/*
 * Connects the survey list screen to its view model and turns lifecycle events and user actions
 * into calls. Lifecycle callbacks log analytics show and hide events on start and stop, and
 * request a survey refresh on create. The base presenter passes view state changes to
 * onViewStateChanged, which hands them straight to the view for rendering. A survey click moves
 * the router to the details route keyed by that survey's code.
 */
package com.talronor.clm.mobile.enterprise.omv.survey.presentatnion

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.enterprise.omv.survey.OmvContentContract
import com.talronor.clm.mobile.enterprise.omv.survey.data.model.OmvSurveyDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class OmvSurveyListPresenter(
    private val view: OmvContentContract.OmvSurveyListView,
    private val router: Architecture.Router,
    private val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    viewModel: OmvContentContract.OmvSurveyListViewModel,
    val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<OmvContentContract.OmvSurveyListViewState, OmvContentContract.OmvSurveyListViewModel>(
    viewModel,
    uiEventHandler
), OmvContentContract.OmvSurveyListPresenter {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // The show event fires on every ON_START, while the matching hide fires on every
        // ON_STOP.
        analytics.logScreenShowEvent(ClmAnalyticsItemId.SurveysScreen::class.simpleName)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        viewModel.updateSurveys()
    }

    override fun onViewStateChanged(state: OmvContentContract.OmvSurveyListViewState) {
        view.render(state)
    }

    override fun onSurveyClick(surveyDetails: OmvSurveyDataContract.OmvSurvey) {
        // Only the survey's code is passed on to the route, not the survey object itself.
        router.nextScreen(OmvContentContract.OmvSurveyRoutes.OmvSurveyDetailsRoute(code = surveyDetails.code))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.SurveysScreen::class.simpleName)
    }
}
