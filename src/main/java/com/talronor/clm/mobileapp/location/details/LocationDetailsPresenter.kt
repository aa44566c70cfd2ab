/*
 * Connects the location details screen to its view model and router, and renders each new state on
 * the screen. It registers itself with the callbacks handler on ON_CREATE and removes itself on
 * ON_DESTROY. On every ON_START it asks the view model to refresh the location.
 */
package com.talronor.clm.mobileapp.location.details

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.permissions.Permissions
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.location.data.model.LocationRelatedItem

open class LocationDetailsPresenter(
        val view: LocationContract.LocationDetailsScreen,
        val router: Architecture.Router,
        viewModel: LocationContract.LocationDetailsViewModel,
        private val callbacksHandler: Architecture.CLMCallbacksHandler,
        uiEventHandler: Architecture.UiEventHandler,
        val permission: Permissions) :
        BasePresenter<LocationContract.LocationDetailsState, LocationContract.LocationDetailsViewModel>(viewModel, uiEventHandler),
        LocationContract.LocationDetailsPresenter, Architecture.CLMCallback {

    /**
     * Only the coarse location permission is checked, so a grant of fine location alone is not
     * considered here.
     */
    override fun isLocationPermissionGranted() = permission.isPermissionGranted("android.permission.ACCESS_COARSE_LOCATION")

    override fun getOffersLocation(partnerId: String): List<LocationRelatedItem> {
        return viewModel.getOffersLocation(partnerId)
    }

    override fun onViewStateChanged(state: LocationContract.LocationDetailsState) {
        super.onViewStateChanged(state)
        // The base class handles the state first, and only then does the screen draw it.
        view.render(state)
    }

    override fun toDetails(code: String) {
        // The details route is a pair whose second element is always null here.
        val codes = Pair(code, null)
        router.nextScreen(codes)
    }

    override fun toNavigate(locationId: Long) {
        router.nextScreen(LocationContract.LocationRoute.NavigateRoute(locationId))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        callbacksHandler.removeCallback(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        callbacksHandler.addCallback(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // This runs on every start, so returning to the screen reloads the location and restarts
        // the streams it observes.
        viewModel.refreshLocation()
    }
}
