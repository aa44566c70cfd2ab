/*
 * Presenter for the journey planner's place search screen, shared between picking the origin and
 * the destination. The view model's currentSearch decides whether a chosen place fills from or to.
 * A place comes either from the picker run by OmvJourneyPlannerController or from a recently
 * searched entry; both paths save the location, set the matching field and go back. The controller
 * is registered with the callbacks handler on create and unregistered on destroy. Analytics show
 * and hide events are logged on start and stop.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.planner.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract
import com.talronor.clm.mobile.enterprise.omv.location.presentation.planner.OmvJourneyPlannerController
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.google.android.libraries.places.api.model.Place

class OmvJourneySearchPresenter(
    val view: OmvLocationContract.OmvJourneySearchView,
    viewModel: OmvLocationContract.OmvJourneyPlannerViewModel,
    private val analytics: ClmAnalytics,
    private val router: Architecture.Router,
    private val uiEventHandler: Architecture.UiEventHandler,
    val uiEventResolver: Architecture.UiEventResolver,
    val callbacksHandler: Architecture.CLMCallbacksHandler,
    private val journeyPlannerController: OmvJourneyPlannerController
): BasePresenter<OmvLocationContract.OmvJourneyPlannerViewState, OmvLocationContract.OmvJourneyPlannerViewModel>(viewModel, uiEventHandler),
    OmvLocationContract.OmvJourneySearchPresenter {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(){
        analytics.logScreenShowEvent(ClmAnalyticsItemId.LocationsJourneyPlannerSearchScreen::class.simpleName)
    }

    /**
     * The search label is prefilled only when the field being searched is non-empty; for example,
     * with currentSearch FROM and an empty from, the label stays unchanged. Any currentSearch
     * other than FROM or TO skips the label, but the state is rendered in every case.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(){
        when(viewModel.getState().currentSearch){
            OmvLocationContract.CurrentSearch.FROM -> {
                if (viewModel.getState().from.isNotEmpty()){
                    view.setSearchPlaceNameLabel(viewModel.getState().from)
                }
            }
            OmvLocationContract.CurrentSearch.TO-> {
                if (viewModel.getState().to.isNotEmpty()){
                    view.setSearchPlaceNameLabel(viewModel.getState().to)
                }
            }
            else -> {}
        }
        view.render(viewModel.getState())
        // This registration is undone in onDestroy, so the controller stays registered for the
        // whole created lifetime of this screen.
        callbacksHandler.addCallback(journeyPlannerController)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.LocationsJourneyPlannerSearchScreen::class.simpleName)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        // The listener is cleared before the controller is unregistered, undoing what
        // onPlaceSearchClicked and onCreate set up.
        journeyPlannerController.clearListener()
        callbacksHandler.removeCallback(journeyPlannerController)
    }

    override fun onViewStateChanged(state: OmvLocationContract.OmvJourneyPlannerViewState) {
        view.render(state)
    }

    override fun onPlaceSearchClicked() {
        // Text already entered for the field being searched, passed on as the initial query
        val searchText = when(viewModel.getState().currentSearch){
            OmvLocationContract.CurrentSearch.FROM -> if (viewModel.getState().from.isNotEmpty()){
                viewModel.getState().from
            } else null
            OmvLocationContract.CurrentSearch.TO -> if(viewModel.getState().to.isNotEmpty()){
                viewModel.getState().to
            } else null
            else -> null
        }
        // currentSearch is read again when onSuccess runs, not at click time. The place is saved
        // first, then assigned to from or to, and then the router goes back. For a currentSearch
        // outside FROM and TO, the place is still saved and the screen still closes.
        journeyPlannerController.initiatePlaceChoose(object : OmvJourneyPlannerController.JourneyPlannerListener{
            override fun onSuccess(place: Place) {
                viewModel.saveSearchLocation(place)
                when(viewModel.getState().currentSearch){
                    OmvLocationContract.CurrentSearch.FROM -> {
                        viewModel.onPlaceFromSelected(place)
                    }
                    OmvLocationContract.CurrentSearch.TO -> {
                        viewModel.onPlaceToSelected(place)
                    }
                    else -> {}
                }
                router.previousScreen()
            }

            override fun onError(errorMessage: String) {}
        }, searchText)

    }

    /**
     * This follows the same sequence as a picker success, but with a recently searched entry and
     * no picker round trip.
     */
    override fun onRecentlySearchClicked(recentlySearch: OmvLocationDataContract.OmvRecentlySearchLocation) {
        viewModel.saveSearchLocation(recentlySearch)
        when(viewModel.getState().currentSearch){
            OmvLocationContract.CurrentSearch.FROM -> viewModel.onPlaceFromSelected(recentlySearch)
            OmvLocationContract.CurrentSearch.TO -> viewModel.onPlaceToSelected(recentlySearch)
            else -> {}
        }
        router.previousScreen()
    }
}
