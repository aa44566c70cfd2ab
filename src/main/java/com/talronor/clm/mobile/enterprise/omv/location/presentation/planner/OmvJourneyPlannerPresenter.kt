/*
 * Drives the journey planner screen. It turns view clicks and lifecycle events into view-model
 * calls, renders each new view state, and routes to the search and filter screens. Button streams
 * are subscribed once in init. A journey is planned on start when both endpoints are filled, on a
 * plan click, and whenever a state sets shouldPlanJourney. Analytics records the screen being
 * shown on start and hidden on stop.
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
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxkotlin.addTo

class OmvJourneyPlannerPresenter constructor(
	val view: OmvLocationContract.OmvJourneyPlannerView,
	viewModel: OmvLocationContract.OmvJourneyPlannerViewModel,
	private val analytics: ClmAnalytics,
	private val router: Architecture.Router,
	private val uiEventHandler: Architecture.UiEventHandler,
	val uiEventResolver: Architecture.UiEventResolver,
	val callbacksHandler: Architecture.CLMCallbacksHandler,
	val locationProvider: OmvLocationContract.OmvLocationProvider
) : BasePresenter<OmvLocationContract.OmvJourneyPlannerViewState, OmvLocationContract.OmvJourneyPlannerViewModel>(
	viewModel,
	uiEventHandler
),
	OmvLocationContract.OmvJourneyPlannerPresenter {

	init {

		view.onPlanJourneyPressed()
			.subscribe { onJourneyPlannerClick() }
			.addTo(disposables)

		view.onMyLocationPressed()
			.subscribe {
				onMyLocationClick()
			}
			.addTo(disposables)
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	fun onStart() {
		// Blank endpoints, including whitespace-only text, skip planning, but the view is still
		// marked for rendering.
		if (viewModel.state.from.isNotBlank() && viewModel.state.to.isNotBlank()) {
			viewModel.planJourney()
		}
		viewModel.setRenderView()
		analytics.logScreenShowEvent(ClmAnalyticsItemId.LocationsJourneyPlannerScreen::class.simpleName)
	}

	override fun onViewStateChanged(state: OmvLocationContract.OmvJourneyPlannerViewState) {
		 // A set route takes precedence over a plain render, and the view model's route result is
		 // cleared right after it is drawn.
		 if (state.isRouteSet) {
			view.renderRoute(state)
			 viewModel.clearSuccessPlanJourney()
		}
		 else if (state.renderView) {
			view.render(state)
		}

		// This check uses isNotEmpty, so whitespace-only endpoints pass here even though onStart's
		// isNotBlank would skip them.
		if (state.shouldPlanJourney && (state.from.isNotEmpty() && state.to.isNotEmpty())) {
			onJourneyPlannerClick()
		}
	}

	override fun renderView() {
		view.render(viewModel.state)
	}

	override fun myLocationClicked() {
		viewModel.getCurrentLocation(true)
	}

	override fun getCurrentPosition(): LatLng? {
		return viewModel.state.currentLocation
	}

	override fun handleErrorEvent(errorResult: ErrorResult) {
		// Direction errors appear as a long error snackbar showing the result's text. Every other
		// error goes to the base handling.
		if (errorResult.cause is OmvLocationContract.DirectionApiException) {
			uiEventResolver.showSnackbar(
				errorResult.toString(),
				Architecture.UiEventResolver.Style.ERROR,
				Architecture.UiEventResolver.Duration.LONG
			)
		} else {
			super.handleErrorEvent(errorResult)
		}
	}

	override fun onJourneyPlannerClick() {
		view.requestToolbarFocus()
		view.invalidateForm()
		viewModel.planJourney()
	}

	private fun onMyLocationClick() {
		analytics.logButtonClickEvent("${ClmAnalyticsItemId.LocationsJourneyPlannerScreen::class.simpleName}.myLocationButton")
		// Does nothing while the current location is still unknown.
		viewModel.state.currentLocation?.let { location ->
			view.moveMapTo(location, null)
		}
	}

	override fun isLocationPermissionGranted(): Boolean {
		return locationProvider.isLocationPermissionGranted()
	}

	override fun onPlaceFromClicked() {
		// Set before routing so the shared search screen knows which endpoint it fills. The To
		// click sets the other value.
		viewModel.state.currentSearch = OmvLocationContract.CurrentSearch.FROM
		router.nextScreen(OmvLocationContract.OmvLocationRoutes.OmvLocationJourneySearchRoute)
	}

	override fun onPlaceFromClear() {
		viewModel.onPlaceFromSelected(null)
	}

	override fun onPlaceToClicked() {
		viewModel.state.currentSearch = OmvLocationContract.CurrentSearch.TO
		router.nextScreen(OmvLocationContract.OmvLocationRoutes.OmvLocationJourneySearchRoute)
	}

	override fun onPlaceToClear() {
		viewModel.onPlaceToSelected(null)
	}

	override fun onFilterClick() {
		analytics.logButtonClickEvent("${ClmAnalyticsItemId.LocationsJourneyPlannerScreen::class.simpleName}.filterButton")
		router.nextScreen(OmvLocationContract.OmvLocationRoutes.OmvLocationJourneyFilterRoute)
	}

	override fun openMapWithLocation(location: OmvLocationDataContract.OmvLocation) {
		// Returns with no action when the location has no address. For example, latitude 48.2 and
		// longitude 16.37 build google.navigation:q=48.2,16.37.
		val address = location.address ?: return
		val gmmIntentUri = Uri.parse("google.navigation:q=${address.latitude},${address.longitude}")
		val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
		// Restricts the intent to the Google Maps package. If that app is absent, the
		// ActivityNotFoundException is caught and nothing opens.
		mapIntent.setPackage("com.google.android.apps.maps")
		try {
			ContextCompat.startActivity(view.context, mapIntent, null)
		} catch (e: ActivityNotFoundException) {

		}
	}

	/**
	 * Despite its name, this runs on the stop event and pairs the hide event with the show event
	 * logged in onStart.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	fun onDestroy() {
		analytics.logScreenHideEvent(ClmAnalyticsItemId.LocationsJourneyPlannerScreen::class.simpleName)
	}
}
