/*
 * Forwards each view state from the view model to the family list view and logs analytics events
 * for the screen, keyed by the simple class name of FamilyListScreen. The view model and UI event
 * handler go to BasePresenter, while the view, router and analytics stay here. Show and hide
 * events come from lifecycle callbacks.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class OmvFamilyListPresenter(
        val view: OmvHouseholdContract.OmvFamilyListView,
        val router: Architecture.Router,
        viewModel: OmvHouseholdContract.OmvFamilyListViewModel,
        uiEventHandler: Architecture.UiEventHandler,
        private val analytics: ClmAnalytics
)
    : BasePresenter<OmvHouseholdContract.OmvFamilyListViewState, OmvHouseholdContract.OmvFamilyListViewModel>(viewModel, uiEventHandler),
        OmvHouseholdContract.OmvFamilyListPresenter {

    /**
     * Passes the whole state on unchanged, so the view redraws everything from the latest state.
     */
    override fun onViewStateChanged(state: OmvHouseholdContract.OmvFamilyListViewState) {
        view.render(state)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Fires on every ON_START, so coming back from the background logs another show event. The
        // matching hide event fires on ON_STOP.
        analytics.logScreenShowEvent(ClmAnalyticsItemId.FamilyListScreen::class.simpleName)
    }

    /**
     * Despite its name this runs on ON_STOP, not on destroy, so each stop pairs with the show
     * logged on the previous start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.FamilyListScreen::class.simpleName)
    }
}
