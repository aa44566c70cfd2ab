/*
 * Drives the journey map screen. Its lifecycle callbacks register the location provider with the
 * callbacks handler on create, remove it on destroy, and show the user's position on start when
 * permission is held. Changes to the view-model state arrive in onViewStateChanged, which either
 * updates the driving distance or re-renders the map and then syncs the progress indicator. The
 * other methods are actions triggered from the view: they read or write the shared view-model
 * state, such as camera position, zoom, current location and location types, or they pass work to
 * the view model, the router or an external navigation app.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.planner

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract
import com.talronor.clm.mobile.enterprise.omv.util.LocationUtils
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.location.LocationContract
import com.google.android.gms.maps.model.LatLng

class OmvJourneyMapPresenter(
    val view: OmvLocationContract.OmvJourneyMapView,
    viewModel: OmvLocationContract.OmvJourneyMapViewModel,
    private val router: Architecture.Router,
    private val analytics: ClmAnalytics,
    val uiEventHandler: Architecture.UiEventHandler,
    val locationProvider: OmvLocationContract.OmvLocationProvider,
    val callbacksHandler: Architecture.CLMCallbacksHandler,
) :
    BasePresenter<OmvLocationContract.OmvJourneyMapViewState, OmvLocationContract.OmvJourneyMapViewModel>(
        viewModel,
        uiEventHandler = uiEventHandler
    ),
    OmvLocationContract.OmvJourneyMapPresenter, LocationContract.LocationProvider.Listener {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // The provider is added here and removed in onDestroy, so it stays registered only while
        // this screen exists.
        callbacksHandler.addCallback(locationProvider as Architecture.CLMCallback)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (locationProvider.isLocationPermissionGranted()) {
            view.showUserLocation()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        view.onMapDestroy()
        view.clearMap()
        callbacksHandler.removeCallback(locationProvider as Architecture.CLMCallback)
    }

    override fun onViewStateChanged(state: OmvLocationContract.OmvJourneyMapViewState) {
        val drivingDistance = state.drivingDistance
        // A driving distance takes priority: when it is set, only the distance is updated and no
        // full render happens, even if renderView is true. The progress indicator is synced in
        // both cases.
        if (drivingDistance != null) {
            view.updateDrivingDistance(drivingDistance)
        } else if (state.renderView) {
            view.render(state)
        }

        if (state.showProgress) {
            view.showProgress()
        } else {
            view.hideProgress()
        }
    }

    override fun renderView() {
        view.render(viewModel.state)
    }

    override fun setLastSelectedPosition(position: LatLng?, zoom: Float?) {
        // Both values are kept in the view-model state for moveToLastPosition; if the position is
        // null, that later restore does nothing.
        viewModel.state.lastSelectedPosition = position
        viewModel.state.zoom = zoom
    }

    override fun moveToLastPosition() {
        viewModel.state.lastSelectedPosition?.let {
            view.moveMapTo(it, viewModel.state.zoom)
        }
    }

    override fun navigateToDetails(locationId: Long) {
        router.nextScreen(
            OmvLocationContract.OmvLocationRoutes.OmvLocationDetailsRoute(
                OmvLocationContract.OmvLocationDetails(
                    locationId = locationId
                )
            )
        )
    }

    override fun getLocationImageId(locationType: String?): String? {
        if (locationType == null) {
            return null
        }
        // Returns the image id of the first location type whose code matches, or null when the
        // type is null, no entry matches or the list is empty.
        return viewModel.state.locationTypeList.find { it.code == locationType }?.imageId
    }

    override fun openMapWithLocation(location: OmvLocationDataContract.OmvLocation) {
        // Builds google.navigation:q=lat,lng and limits the intent to the Google Maps package, so
        // only that app can open it and the call silently does nothing when it is missing.
        val gmmIntentUri =
            Uri.parse("google.navigation:q=" + location.address?.latitude + "," + location.address?.longitude)
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mapIntent.setPackage("com.google.android.apps.maps")
        try {
            ContextCompat.startActivity(view.context, mapIntent, null)
        } catch (ex: ActivityNotFoundException) {
            // Google Maps app is not available
        }
    }

    override fun calculateDistanceToLocation(location: OmvLocationDataContract.OmvLocation) {
        // The distance is set only when both the current location and both target coordinates are
        // known; otherwise setLocationDistance is not called.
        viewModel.state.currentLocation?.let { latLng ->
            if (location.address?.latitude != null && location.address?.longitude != null) {
                view.setLocationDistance(
                    LocationUtils.formattedSimpleDistanceBetweenLocations(
                        latLng.latitude,
                        latLng.longitude,
                        location.address?.latitude!!,
                        location.address?.longitude!!
                    )
                )
            }
        }
    }

    override fun getDrivingDistance(location: LatLng) {
        // Without a known current location, no driving-distance request is made.
        viewModel.state.currentLocation?.let { currentLocation ->
            viewModel.getDrivingDistance(currentLocation, location)
        }
    }

    override fun clearDrivingDistance() {
        viewModel.clearDrivingDistance()
    }

    /**
     * The view is told first, then the user location is shown, then a fresh current location is
     * requested.
     */
    override fun onLocationPermissionGranted() {
        view.setLocationPermissionGranted()
        view.showUserLocation()
        viewModel.getCurrentLocation()
    }

    /**
     * A denial leaves the map as it is, without the user location.
     */
    override fun onLocationPermissionDenied() {}

    override fun isLocationPermissionGranted(): Boolean = locationProvider.isLocationPermissionGranted()

    override fun myLocationClicked() {
        // Each press asks the view model for the current location again.
        viewModel.getCurrentLocation()
    }
}
