/*
 * Connects the location filter screen's user actions to its view model and shows each new view
 * state through the view. BasePresenter receives the view model and UI event handler and calls
 * onViewStateChanged, which hands the state to view.render. The clear, apply and toggle actions
 * log a button click where shown and then delegate to the view model. Methods bound to lifecycle
 * events log when the screen is shown and hidden.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.filter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class OmvLocationFilterPresenter(
    val view: OmvLocationContract.OmvLocationFilterView,
    val router: Architecture.Router,
    val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    viewModel: OmvLocationContract.OmvLocationFilterViewModel,
    private val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<OmvLocationContract.OmvLocationFilterViewState, OmvLocationContract.OmvLocationFilterViewModel>(viewModel, uiEventHandler),
        OmvLocationContract.OmvLocationFilterPresenter {


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.LocationsFilterScreen::class.simpleName)
    }

    override fun onViewStateChanged(state: OmvLocationContract.OmvLocationFilterViewState) {
        view.render(state)
    }

    override fun clearAllFilter() {
        analytics.logButtonClickEvent("${ClmAnalyticsItemId.LocationsFilterScreen::class.simpleName}.clearAllFilterButton")
        viewModel.clearAllFilter()
    }

    /**
     * The view model applies the filter before the router leaves the screen, so the filter
     * screen's state is applied before returning to the previous screen.
     */
    override fun applyFilter() {
        analytics.logButtonClickEvent("${ClmAnalyticsItemId.LocationsFilterScreen::class.simpleName}.applyFilterButton")
        viewModel.applyFilter()
        router.previousScreen()
    }

    override fun setIsActiveFilter(field: String, isActive: Boolean) {
        viewModel.setIsActiveFilter(field, isActive)
    }


    /**
     * Although named onDestroy, this runs on ON_STOP, so each stop logs a hide event that pairs
     * with the show event logged on ON_START.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.LocationsFilterScreen::class.simpleName)
    }
}
