/*
 * Presents the details screen for one location. It renders each view state it receives, first
 * asking the view model for a real distance when the state requests one. It forwards user actions
 * to the router, the view model or the call-phone provider. Lifecycle callbacks frame the screen:
 * the provider is registered with the callbacks handler on create and removed on destroy. Screen
 * show and hide events are logged on start and stop.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.details

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.google.android.gms.maps.model.LatLng

class OmvLocationDetailsPresenter(
    private val view: OmvLocationContract.OmvLocationDetailsView,
    viewModel: OmvLocationContract.OmvLocationDetailsViewModel,
    private val router: Architecture.Router,
    private val analytics: ClmAnalytics,
    private val callPhoneProvider: OmvLocationContract.OmvCallPhoneProvider,
    private val callbacksHandler: Architecture.CLMCallbacksHandler,
    uiEventHandler: Architecture.UiEventHandler
) :
    BasePresenter<OmvLocationContract.OmvLocationDetailsViewState, OmvLocationContract.OmvLocationDetailsViewModel>(
        viewModel,
        uiEventHandler
    ),
    OmvLocationContract.OmvLocationDetailsPresenter,
    OmvLocationContract.OmvCallPhoneProvider.Listener
{

    override fun onViewStateChanged(state: OmvLocationContract.OmvLocationDetailsViewState) {
        // A distance is requested only when the flag is set, a last known location exists and a
        // location with an address is present; in every case the current state is rendered right
        // after.
        if(state.shouldGetRealDistance && state.lastKnownLocation != null && state.location != null){
            state.location.address?.let { address ->
                viewModel.getRealDistance(state.lastKnownLocation, LatLng(address.latitude, address.longitude))
            }
        }
        view.render(state)
    }

    override fun renderView() {
        view.render(viewModel.state)
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Paired with removeCallback in onDestroy, so the same provider instance is added once per
        // create and dropped with the screen.
        callbacksHandler.addCallback(callPhoneProvider)
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    fun onStart() {
        // Uses the same item name and location id as the hide event in onStop, so each visible
        // period is logged as a matched pair.
        analytics.logScreenShowEvent(
            ClmAnalyticsItemId.LocationDetailsScreen::class.simpleName,
            viewModel.location.locationId.toString(),
            ClmAnalytics.ClmAnalyticsContentType.LOCATION
        )
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    fun onStop() {
        analytics.logScreenHideEvent(
            ClmAnalyticsItemId.LocationDetailsScreen::class.simpleName,
            viewModel.location.locationId.toString(),
            ClmAnalytics.ClmAnalyticsContentType.LOCATION
        )
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        callbacksHandler.removeCallback(callPhoneProvider)
        // Tears down the map view together with the callback removal.
        view.onMapDestroy()
    }

    override fun onBackClick() {
        router.previousScreen()
    }

    override fun askForPermission() {
        // A request is made only when permission is missing; if it is already granted, nothing
        // happens here and no call is started.
        if (!callPhoneProvider.isCallPhonePermissionGranted()) {
            callPhoneProvider.requestCallPhonePermission(this)
        }
    }

    override fun setFavouriteFlag(value: Boolean) {
        // The event name is the screen class's simple name plus a suffix, for example
        // "LocationDetailsScreen.setFavouriteLocationButton", and the location id is the item id.
        analytics.logButtonClickEvent(
            ClmAnalyticsItemId.LocationDetailsScreen::class.simpleName + ".setFavouriteLocationButton",
            viewModel.location.locationId.toString(),
            ClmAnalytics.ClmAnalyticsContentType.LOCATION
        )

        viewModel.setFavouriteFlag(value)
    }

    override fun isCallPhonePermissionGranted(): Boolean {
        return callPhoneProvider.isCallPhonePermissionGranted()
    }

    // Denial is ignored, so no call is started.
    override fun onCallPhonePermissionDenied() {}

    override fun onCallPhonePermissionGranted() {
        // Reached after this presenter registers itself as listener in askForPermission; the phone
        // is null when the state has no location or address.
        view.startCallActivity(viewModel.state.location?.address?.phone)
    }

    override fun callContactButtonPressed(phone: String?) {
        analytics.logButtonClickEvent(
            ClmAnalyticsItemId.LocationDetailsScreen::class.simpleName + ".callButton",
            viewModel.location.locationId.toString(),
            ClmAnalytics.ClmAnalyticsContentType.LOCATION
        )
    }

    override fun onLocationNavigateClicked(locationId: String) {
        analytics.logButtonClickEvent(
            ClmAnalyticsItemId.LocationDetailsScreen::class.simpleName + ".navigateButton",
            viewModel.location.locationId.toString(),
            ClmAnalytics.ClmAnalyticsContentType.LOCATION
        )
    }
}
