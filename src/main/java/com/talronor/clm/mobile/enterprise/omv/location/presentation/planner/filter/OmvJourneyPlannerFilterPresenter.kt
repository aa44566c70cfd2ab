/*
 * Presenter for the journey planner filter screen. It forwards filter toggles, clear-all and apply
 * requests to the view model and renders each new view state on the view. It also logs screen show
 * and hide analytics on lifecycle start and stop.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.planner.filter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class OmvJourneyPlannerFilterPresenter(
    val view: OmvLocationContract.OmvJourneyPlannerFilterView,
    viewModel: OmvLocationContract.OmvJourneyPlannerFilterViewModel,
    val router: Architecture.Router,
    val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    private val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
): BasePresenter<OmvLocationContract.OmvJourneyPlannerFilterViewState, OmvLocationContract.OmvJourneyPlannerFilterViewModel>(viewModel, uiEventHandler),
    OmvLocationContract.OmvJourneyPlannerFilterPresenter {

    /**
     * The show event logged on start is matched by the hide event logged on stop.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(){
        analytics.logScreenShowEvent(ClmAnalyticsItemId.LocationsJourneyPlannerFilterScreen::class.simpleName)
    }

    /**
     * Each view state the view model publishes goes straight to the view; the presenter keeps no
     * state of its own.
     */
    override fun onViewStateChanged(state: OmvLocationContract.OmvJourneyPlannerFilterViewState) {
        view.render(state)
    }

    override fun clearAllFilter() {
        viewModel.clearAllFilter()
    }

    override fun applyFilter() {
        viewModel.applyFilter()
        // Applying comes first and navigation back second, so the filter is set in the view model
        // before this screen is left.
        router.previousScreen()
    }

    /**
     * The field key and flag reach the view model unchanged, with no check on the field name here.
     */
    override fun setIsActiveFilter(field: String, isActive: Boolean) {
        viewModel.setIsActiveFilter(field, isActive)
    }

    /**
     * Despite its name, this runs on ON_STOP, so a screen that is stopped and restarted logs a
     * hide and then a new show event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy(){
        analytics.logScreenHideEvent(ClmAnalyticsItemId.LocationsJourneyPlannerFilterScreen::class.simpleName)
    }

}
