/*
 * Drives the location list: it turns filter and search clicks from the screen into routes, passes
 * each new state to the screen to render, and opens the details route for a tapped location. It
 * registers itself with the callbacks handler on create and removes itself on destroy. One flag
 * decides at destroy whether the view model's filter is cleared, so leaving through filter or
 * details keeps it.
 */
package com.talronor.clm.mobileapp.location.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.FilterContract
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.location.data.model.Location
import com.talronor.clm.mobileapp.location.domain.LocationSearchComponentModel
import com.talronor.clm.mobileapp.location.main.LocationViewModel
import io.reactivex.rxkotlin.addTo

class LocationListPresenter(val view: LocationContract.LocationListScreen,
                            val router: Architecture.Router,
                            val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
                            viewModel: LocationContract.LocationViewModel,
                            val callbacksHandler: Architecture.CLMCallbacksHandler,
                            uiEventHandler: Architecture.UiEventHandler,
                            val localRepository: Architecture.LocalRepository)
    : BasePresenter<LocationContract.LocationState, LocationContract.LocationViewModel>(viewModel, uiEventHandler),
        LocationContract.LocationListPresenter,
        Architecture.CLMCallback {
    /**
     * Starts true and is set false by a filter click and by a location click. Nothing here sets it
     * back, so once it is false this instance keeps the filter at destroy.
     */
    private var isClearFilter: Boolean = true

    init {
        // Both subscriptions go to the base presenter's disposables, so the screen's click
        // observables must already exist when this presenter is built.
        view.filterPressed().subscribe {
            isClearFilter = false
            router.nextScreen(FilterContract.FilterRoute(FilterContract.FilterOptions(LocationViewModel::class.java.canonicalName!!, LocationSearchComponentModel.COMPONENT_TAG, Location::class.java)))
        }.addTo(disposables)

        view.searchPressed().subscribe {
            router.nextScreen(SearchContract.SearchRoute(LocationSearchComponentModel.COMPONENT_TAG))
        }.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        callbacksHandler.removeCallback(this)
        // Runs after the callback is removed, and clears the filter only when the user left
        // without opening filter or details.
        if (isClearFilter) viewModel.clearFilter()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        callbacksHandler.addCallback(this)
    }

    override fun onViewStateChanged(state: LocationContract.LocationState) {
        view.render(state)
    }

    override fun locationClicked(localization: Location) {
        isClearFilter = false
        router.nextScreen(LocationContract.LocationRoute.LocationDetailsRoute(localization.id))
    }
}
