/*
 * Runs the home screen: Android lifecycle events drive a view model, taps become analytics events
 * plus router navigation, and each new view state decides what the view shows. On start, if
 * location permission is granted, it loads station, user-location and location data and may ask
 * for background location. If not, it asks for the permission with itself as listener, and the
 * grant callback repeats that same loading. onViewStateChanged starts geofencing once, renders the
 * state or routes to logout, and opens or closes the terms dialog. The location provider is added
 * to the callbacks handler on create and removed on destroy.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.geofence.GeofenceManager
import com.talronor.clm.mobile.enterprise.omv.geofence.exception.GeofenceException
import com.talronor.clm.mobile.enterprise.omv.home.OmvHomeContract
import com.talronor.clm.mobile.enterprise.omv.home.OmvHomeContract.OmvHomeScreenRoute
import com.talronor.clm.mobile.enterprise.omv.home.OmvHomeContract.OmvHomeViewModel
import com.talronor.clm.mobile.enterprise.omv.home.OmvHomeContract.OmvHomeViewState
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract.OmvLocationDetails
import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract.OmvOfferDetailsArguments
import com.talronor.clm.mobile.enterprise.omv.stamps.data.model.OmvStampDataContract.OmvProgressTracker
import com.talronor.clm.mobile.enterprise.omv.util.LogUtils
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.location.LocationContract.LocationProvider
import com.talronor.clm.mobileapp.redemption.reward.RewardContract.RewardDetailsArgs
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance

import java.util.Date

/**
 * Acts as presenter for the view, as location-permission listener for the location provider, and
 * as result listener for geofenceManager.start. Lifecycle methods run only if this object is
 * registered as a lifecycle observer.
 */
class OmvHomePresenter(
    val view: OmvHomeContract.OmvHomeView,
    viewModel: OmvHomeContract.OmvHomeViewModel,
    val router: Architecture.Router,
    private val locationProvider: OmvLocationContract.OmvLocationProvider,
    private val analytics: ClmAnalytics,
    private val callbacksHandler: Architecture.CLMCallbacksHandler,
    private val geofenceManager: GeofenceManager,
    uiEventHandler: Architecture.UiEventHandler,
    val uiEventResolver: Architecture.UiEventResolver,
    private val navigator: Architecture.Navigator<NavigationScreen>,
) :
    BasePresenter<OmvHomeViewState, OmvHomeViewModel>(
        viewModel,
        uiEventHandler
    ), OmvHomeContract.OmvHomePresenter, LocationProvider.Listener,
    GeofenceManager.OmvGeofenceListener {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        callbacksHandler.addCallback(locationProvider)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Runs on every resume, including return from the settings screens opened by
        // onGeolocationPermissionClicked and onGpsOffClicked.
        viewModel.setGeoPermission()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.HomeScreen::class.simpleName)
        // The granted branch is the same sequence as onLocationPermissionGranted. The denied
        // branch passes this as listener, so the answer arrives in onLocationPermissionGranted or
        // onLocationPermissionDenied.
        if (locationProvider.isLocationPermissionGranted()) {
            viewModel.locationPermissionGranted(true)
            viewModel.refreshClosestStationData()
            viewModel.getUserLocation()
            viewModel.getLocations()
            checkBackgroundLocationPermission()
        } else {
            viewModel.locationPermissionGranted(false)
            locationProvider.requestLocationPermission(this)
            // Passes false here, while checkBackgroundLocationPermission passes true after showing
            // its dialog.
            viewModel.setBackgroundLocationDialogAsShown(false)
        }
        // Runs in both permission branches on every start.
        viewModel.updateCustomer(true)
        viewModel.updateAll()
    }

    override fun goToLoginScreen() {
        analytics.logButtonClickEvent(ClmAnalyticsItemId.HomeScreen::class.simpleName + ".goToLoginButton")
        router.nextScreen(OmvHomeScreenRoute.OmvHomeLoginRoute)
    }

    override fun goToRegisterScreen() {
        analytics.logButtonClickEvent(ClmAnalyticsItemId.HomeScreen::class.simpleName + ".goToEnrollButton")
        router.nextScreen(OmvHomeScreenRoute.OmvHomeRegisterRoute)
    }

    override fun goToMyCardScreen() {
        analytics.logButtonClickEvent(ClmAnalyticsItemId.HomeScreen::class.simpleName + ".showMyCardButton")
        router.nextScreen(OmvHomeScreenRoute.OmvHomeShowCardRoute)
    }

    override fun onMoreStampsClicked() {
        analytics.logButtonClickEvent(ClmAnalyticsItemId.HomeScreen::class.simpleName + ".moreStampsButton")
        router.nextScreen(OmvHomeScreenRoute.OmvHomeMoreStampsRoute)
    }

    /**
     * Item taps such as this one navigate without logging an analytics event, unlike the "more"
     * buttons.
     */
    override fun onStampClicked(tracker: OmvProgressTracker) {
        router.nextScreen(OmvHomeScreenRoute.OmvStampDetailsRoute(tracker.code))
    }

    override fun onBasketClicked() {
        analytics.logButtonClickEvent(ClmAnalyticsItemId.HomeScreen::class.simpleName + ".basketButton")
        router.nextScreen(OmvHomeScreenRoute.OmvBasketRoute)
    }

    override fun onShowAllDonationsClicked() {
        analytics.logButtonClickEvent(ClmAnalyticsItemId.HomeScreen::class.simpleName + ".moreDonationsButton")
        router.nextScreen(OmvHomeScreenRoute.OmvDonationsRoute(true))
    }

    override fun onShowAllRewardsClicked() {
        analytics.logButtonClickEvent(ClmAnalyticsItemId.HomeScreen::class.simpleName + ".moreRewardsButton")
        router.nextScreen(OmvHomeScreenRoute.OmvRewardsRoute)
    }

    override fun onRewardClicked(code: String, isDonation: Boolean) {
        router.nextScreen(
            OmvHomeScreenRoute.OmvRewardDetailsRoute(
                RewardDetailsArgs(code, isDonation = isDonation)
            )
        )
    }

    override fun onMoreCouponsClicked() {
        analytics.logButtonClickEvent(ClmAnalyticsItemId.HomeScreen::class.simpleName + ".moreCouponsButton")
        router.nextScreen(OmvHomeScreenRoute.OmvHomeMoreCouponsRoute)
    }

    override fun onCouponClicked(id: String) {
        router.nextScreen(OmvHomeScreenRoute.OmvHomeCouponDetailsRoute(id))
    }

    override fun onMoreOffersClicked() {
        analytics.logButtonClickEvent(ClmAnalyticsItemId.HomeScreen::class.simpleName + ".moreOffersButton")
        router.nextScreen(OmvHomeScreenRoute.OmvHomeMoreMarketingOffersRoute)
    }

    override fun onOfferClicked(id: String) {
        router.nextScreen(
            OmvHomeScreenRoute.OmvHomeMarketingOfferAcceptLoginRoute(
                OmvOfferDetailsArguments(
                    id,
                    false
                )
            )
        )
    }

    override fun onLocationClicked(id: Long) {
        router.nextScreen(
            OmvHomeScreenRoute.OmvHomeLocationRoute(
                OmvLocationDetails(id)
            )
        )
    }

    /**
     * Only logs the tap; no navigation happens here.
     */
    override fun onLocationNavigateClicked() {
        analytics.logButtonClickEvent(ClmAnalyticsItemId.HomeScreen::class.simpleName + ".navigateButton")
    }

    /**
     * Geofencing starts only when every check holds: feature enabled, background permission
     * granted, not yet started, nonzero nearby radius, known user location, at least one location,
     * and "geofence_running" false in the "kwiatek" preferences. The started flag is read from
     * viewModel.state, not from the state passed in.
     */
    override fun onViewStateChanged(state: OmvHomeViewState) {
        //GEOFENCE START - check if geofence is already running
        if (locationProvider.isGeofencingEnabled()
            && locationProvider.isBackgroundLocationPermissionGranted()
            && !viewModel.state.geofencingStarted
            && state.nearbyRadius != 0
            && state.userLocation != null
            && state.locationList.isNotEmpty()
            && !view.getContext().getSharedPreferences("kwiatek", Context.MODE_PRIVATE)
                .getBoolean("geofence_running", false)
        ) {
            // Passing this routes the result to onSuccess or onFailure. The flag is then set
            // directly on viewModel.state, so later state changes skip this block even if start
            // failed.
            geofenceManager.start(view.getContext(), this)
            viewModel.state.geofencingStarted = true
            Log.d("Geofence home", "geofencing start")
        }
        // END GEOFENCE
        if (state.isLocationUpdated) {
            // Reloads locations whenever a state arrives with isLocationUpdated set.
            viewModel.getLocations()
        }
        // A logged-out state is routed away and never rendered.
        if (state.logouted) {
            router.nextScreen(OmvHomeScreenRoute.OmvHomeLogoutRoute)
        } else {
            view.render(state)
        }
        // Resolves the build config from the Kodein injector on every state change. The cast
        // throws ClassCastException if the injector is not a KodeinAwareBase.
        val flavor: OmvBuildConfig = (view.getContext().injector() as KodeinAwareBase).kodein.instance()
        // Shows the terms dialog for any flavor except "omvAt" once a customer exists with no
        // acceptance date, and only if the dialog is not already up, the terms route is not open
        // and terms were not accepted locally. For example, customer set, date null and
        // termsAccepted false shows the dialog.
        if (flavor.flavor != "omvAt" && state.customer != null && state.termAndConditionAcceptedDate == null
            && !view.isTermsDialogShown() && !state.isTermsRouteOpened && !state.termsAccepted
        ) {
            view.showTermsDialog()
        }
        // Closing the dialog is not limited by flavor. Either a server acceptance date or the
        // local termsAccepted flag closes an open dialog.
        if ((state.termAndConditionAcceptedDate != null || state.termsAccepted) && view.isTermsDialogShown()) {
            view.hideTermsDialog()
        }

    }


    override fun onLocationPermissionGranted() {
        viewModel.locationPermissionGranted(true)
        viewModel.refreshClosestStationData()
        viewModel.getUserLocation()
        viewModel.getLocations()
        checkBackgroundLocationPermission()
    }


    /**
     * Unlike the granted path, it does not fetch the user location or locations or check
     * background permission, but still refreshes closest-station data.
     */
    override fun onLocationPermissionDenied() {
        viewModel.locationPermissionGranted(false)
        viewModel.refreshClosestStationData()
    }

    /**
     * Prompts only when geofencing is enabled, on Android 11 (API R) or newer, with background
     * location not yet granted and the view model's showBackgroundLocationDialog flag set. The
     * dialog cannot be cancelled, so the user must press yes or no. "No" does nothing. "Yes"
     * requests background permission.
     */
    private fun checkBackgroundLocationPermission() {
        if (locationProvider.isGeofencingEnabled()
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            && !locationProvider.isBackgroundLocationPermissionGranted()
            && viewModel.state.showBackgroundLocationDialog
        ) {
            val dialog =
                AlertDialog.Builder(view.getContext(), R.style.OmvDialogStyle).setTitle(R.string.dialog_background_location_permission_title)
                    .setMessage(R.string.dialog_background_location_permission_desc)
                    .setPositiveButton(R.string.dialog_yes) { _, _ ->
                        locationProvider.requestBackgroundLocationPermission()
                    }.setNegativeButton(R.string.dialog_no) { _, _ ->
                    }.setCancelable(false).create()
            dialog?.show()
            // Marks the prompt as shown right after display, whichever button is pressed later.
            viewModel.setBackgroundLocationDialogAsShown(true)
        }
    }

    /**
     * Opens this app's own details page in system settings, built from a "package" URI holding the
     * app's package name.
     */
    override fun onGeolocationPermissionClicked() {
        analytics.logButtonClickEvent(ClmAnalyticsItemId.HomeScreen::class.simpleName + ".goToSettingsButton")
        ContextCompat.startActivity(view.getContext(), Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", view.getContext().packageName, null)
        }, null)
    }

    override fun isGpsEnabled(): Boolean {
        return locationProvider.isProviderEnabled()
    }


    /**
     * Logs the same ".goToSettingsButton" id as onGeolocationPermissionClicked, then opens the
     * device location-source settings.
     */
    override fun onGpsOffClicked() {
        analytics.logButtonClickEvent(ClmAnalyticsItemId.HomeScreen::class.simpleName + ".goToSettingsButton")
        ContextCompat.startActivity(view.getContext(), Intent().apply {
            action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
        }, null)
    }

    /**
     * Pairs with onStart: logs the screen hide event and stops location tracking until the next
     * start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.HomeScreen::class.simpleName)
        viewModel.stopLocationTracking()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        callbacksHandler.removeCallback(locationProvider)
    }

    /**
     * Sets the route-opened flag before navigating, so onViewStateChanged does not show the terms
     * dialog while the terms screen is open.
     */
    override fun showTermsAndConditions() {
        viewModel.setTermsRouteOpened(true)
        router.nextScreen(OmvHomeScreenRoute.OmvHomeTermsRoute)
    }

    override fun logout() {
        viewModel.logout()
    }

    override fun setTermsAccepted() {
        viewModel.setTermsAccepted()
    }

    override fun onTierCardClicked() {
        router.nextScreen(OmvHomeScreenRoute.OmvHomeTiersRoute)
    }

    /**
     * onSuccess and onFailure are the geofence start results; both only log.
     */
    override fun onSuccess() {
        LogUtils.log(OmvHomeContract.OmvHomePresenter::class.java.simpleName, "onSuccess()", Date(System.currentTimeMillis()).toString())
    }

    override fun onFailure(exception: GeofenceException) {
        LogUtils.log(OmvHomeContract.OmvHomePresenter::class.java.simpleName, "onFailure()", exception)
    }
}
