/*
 * Presenter for a map screen of locations that links view button streams, lifecycle events and
 * view-model state to map actions and router navigation. Each button click is logged through
 * analytics and then routed to the search, favourites search, filter or journey planner screen.
 * Lifecycle callbacks register the location provider with the callbacks handler on create and
 * check location permission on start, and the result comes back through the Listener methods.
 * State changes from the view model either move the map to the current location or render the
 * view. Some methods read and write viewModel.state fields directly instead of going through the
 * view model's methods.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract
import com.talronor.clm.mobile.enterprise.omv.util.dictionary.data.model.OmvDictionary
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.location.LocationContract
import com.google.android.gms.maps.model.LatLng

import io.reactivex.rxkotlin.addTo

/**
 * Implements LocationContract.LocationProvider.Listener so it can pass itself to
 * requestLocationPermission and receive the permission result.
 */
class OmvLocationPresenter(
        val view: OmvLocationContract.OmvLocationView,
        viewModel: OmvLocationContract.OmvLocationViewModel,
        private val router: Architecture.Router,
        private val analytics: ClmAnalytics,
        val uiEventHandler: Architecture.UiEventHandler,
        val locationProvider: OmvLocationContract.OmvLocationProvider,
        val callbacksHandler: Architecture.CLMCallbacksHandler

):
        BasePresenter<OmvLocationContract.OmvLocationViewState, OmvLocationContract.OmvLocationViewModel>(viewModel,uiEventHandler),
        OmvLocationContract.OmvLocationPresenter,
        LocationContract.LocationProvider.Listener
{

    // Each click subscription is added to disposables, so it lasts only as long as that container.
    init {
        view.onSearchPressed()
            .subscribe {
                analytics.logButtonClickEvent(ClmAnalyticsItemId.LocationsScreen::class.simpleName + ".searchButton")
                navigateToSearch()
            }.addTo(disposables)



        view.onFavouritePressed()
                .subscribe {
                    analytics.logButtonClickEvent(ClmAnalyticsItemId.LocationsScreen::class.simpleName + ".favouriteButton")
                    navigateToFavouriteSearch()
                }.addTo(disposables)

        view.onFilterIconPressed()
            .subscribe {
                analytics.logButtonClickEvent(ClmAnalyticsItemId.LocationsScreen::class.simpleName + ".filterButton")
                // isOfferFilter is read from the current state at click time, not when the
                // presenter is built.
                navigateToFilter(viewModel.state.isOfferFilter)
            }.addTo(disposables)

        view.onJourneyIconPressed()
            .subscribe {
                analytics.logButtonClickEvent(ClmAnalyticsItemId.LocationsScreen::class.simpleName + ".journeyButton")
                navigateToJourneyPlanner()
            }.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Registered here and removed in onDestroy, so the provider only receives callbacks
        // between those two events.
        callbacksHandler.addCallback(locationProvider)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.LocationsScreen::class.simpleName)
        // Without permission, the request is made with this presenter as listener, and showing the
        // user location waits for onLocationPermissionGranted. Otherwise the location is shown at
        // once.
        if (!locationProvider.isLocationPermissionGranted()){
            locationProvider.requestLocationPermission(this)
        }else{
            view.showUserLocation()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.LocationsScreen::class.simpleName)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        view.onMapDestroy()
        view.clearMap()
        callbacksHandler.removeCallback(locationProvider)
    }

    override fun onViewStateChanged(state: OmvLocationContract.OmvLocationViewState) {
        // A map move takes priority over rendering, so a state that asks to navigate to a known
        // location is not rendered in the same pass. Navigating also needs a non-null
        // currentLocation.
        if(state.navigateToCurrentLocation && state.currentLocation != null){
            if (state.navigateToCurrentLocationWithAnimation) {
                // The animated move is used when its flag is set, and a plain move is used
                // otherwise. Both pass a null zoom.
                view.moveMapWithAnimationTo(
                        latLng =  state.currentLocation,
                        zoom = null
                )
            } else if (state.navigateToCurrentLocation) {
                view.moveMapTo(
                        latLng = state.currentLocation,
                        zoom = null
                )
            } else {
                view.moveMapToLocationWithNearestLocation(state.currentLocation, state.locations)
            }
        }
        else if(state.renderView) {
            view.render(state)
        }
    }

    override fun renderView() {
        view.render(viewModel.state)
    }

    override fun myLocationClicked(huawei: Boolean) {
        analytics.logButtonClickEvent(ClmAnalyticsItemId.HomeScreen::class.simpleName + ".myLocationButton")
        // Passes true for the first two flags, while lastOrMyPosition and
        // onLocationPermissionGranted set only navigateToCurrentLocation by name.
        viewModel.getCurrentLocation(true,true,huawei)
    }


    override fun navigateToDetails(locationId: Long) {
        router.nextScreen(OmvLocationContract.OmvLocationRoutes.OmvLocationDetailsRoute(OmvLocationContract.OmvLocationDetails(locationId)))
    }
    
    private fun navigateToSearch(){
        router.nextScreen(OmvLocationContract.OmvLocationRoutes.OmvLocationSearchRoute(OmvLocationContract.OmvLocationSearchData()))
    }

    private fun navigateToFavouriteSearch() {
        router.nextScreen(OmvLocationContract.OmvLocationRoutes.OmvLocationSearchRoute(OmvLocationContract.OmvLocationSearchData(true)))
    }

    private fun navigateToFilter(offerFilter: Boolean){
        // The filter route gets 100 when the state's offer filter is on and 0 when it is off.
        if(offerFilter) router.nextScreen(OmvLocationContract.OmvLocationRoutes.OmvLocationFilterRoute(100))
        else router.nextScreen(OmvLocationContract.OmvLocationRoutes.OmvLocationFilterRoute(0))
    }

    private fun navigateToJourneyPlanner() {
        router.nextScreen(OmvLocationContract.OmvLocationRoutes.OmvLocationJourneyPlannerRoute)
    }

    // Writes the state fields without triggering onViewStateChanged. lastOrMyPosition reads these
    // values later.
    override fun setLastSelectedPosition(position: LatLng?, zoom: Float?) {
        viewModel.state.lastSelectedPosition = position
        viewModel.state.zoom = zoom
    }

    override fun lastOrMyPosition() {
        // With a stored position, the current location is refreshed without navigating and the map
        // jumps to the stored position and zoom, and zoom may be null. With no stored position,
        // the map navigates to the current location.
        if(viewModel.state.lastSelectedPosition != null){
            viewModel.getCurrentLocation(navigateToCurrentLocation = false, huawei = viewModel.state.huaweiDevice)
            view.moveMapTo(viewModel.state.lastSelectedPosition!!,viewModel.state.zoom)
        } else {
            viewModel.getCurrentLocation(navigateToCurrentLocation = true, huawei = viewModel.state.huaweiDevice)
        }
    }

    override fun getLocationImageId(locationType: String?): String? {
        // Returns the sflId of the first entry in locationTypeList whose code equals locationType.
        // It returns null for a null type or when no entry matches. For example, if the second
        // entry's code matches, its sflId is returned and the loop stops there.
        if (locationType == null) return null
        for(item : OmvDictionary in viewModel.state.locationTypeList){
            if (item.code == locationType) return item.sflId
        }
        return null
    }

    override fun openMapWithLocation(location: OmvLocationDataContract.OmvLocation) {
        val gmmIntentUri = Uri.parse("google.navigation:q=${location.address?.latitude},${location.address?.longitude}")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // The view intent is limited to the maps package. If that app is missing, the
        // ActivityNotFoundException is caught and nothing happens.
        mapIntent.setPackage("com.google.android.apps.maps")
        try {
            ContextCompat.startActivity(view.getContext(), mapIntent, null)
        } catch (ex: ActivityNotFoundException) {
        }
    }

    override fun calculateDistanceToLocation(location: OmvLocationDataContract.OmvLocation) {
        // Only checks that coordinates are available; no distance is computed here
        if (viewModel.state.currentLocation != null && location.address?.latitude != null && location.address?.longitude != null) {

        }
    }

    override fun onLocationPermissionDenied() {
    }

    override fun onLocationPermissionGranted() {
        // The map is told permission is granted before it shows the user location, and then the
        // location is fetched with navigation so the camera moves to it.
        view.setLocationPermissionGranted()
        view.showUserLocation()
        viewModel.getCurrentLocation(navigateToCurrentLocation = true, huawei = viewModel.state.huaweiDevice)
    }

    override fun isLocationPermissionGranted(): Boolean {
        return locationProvider.isLocationPermissionGranted()
    }

    override fun getDrivingDistance(location: LatLng) {
        val currentLocation = viewModel.state.currentLocation
        // The request is skipped when there is no current location yet, so no distance is
        // requested.
        if (currentLocation != null) {
            viewModel.getDrivingDistance(currentLocation, location)
        }
    }

    override fun clearDrivingDistance() {
        viewModel.clearDrivingDistance()
    }

    override fun clearShowProgress() {
        viewModel.clearShowProgress()
    }

}
