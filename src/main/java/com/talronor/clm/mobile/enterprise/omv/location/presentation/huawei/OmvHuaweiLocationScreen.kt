/*
 * Shows fuel-station locations on a Huawei map inside a coordinator layout and passes user actions
 * to a presenter as click streams or direct calls. inject() builds the presenter and image
 * renderer, finds the map fragment and asks for the map asynchronously. onMapReady() then
 * configures the map and calls presenter.renderView(). render() always updates the empty-filter
 * view and the filter badge, but does the map work only once the map exists. Markers are drawn
 * once and tagged with location ids, and tapping a tagged marker centres the map on it and opens
 * the details. Coordinates arrive as Google LatLng values and are converted to Huawei LatLng
 * before any map call.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.huawei

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.Fragment
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract
import com.talronor.clm.mobile.enterprise.omv.util.LocationUtils
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.gms.maps.model.LatLng
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.SupportMapFragment
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.CameraPosition
import com.huawei.hms.maps.model.LatLngBounds
import com.huawei.hms.maps.model.MarkerOptions
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.screen_location_huawei_omv.view.*

class OmvHuaweiLocationScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CoordinatorLayout(context, attrs, defStyleAttr), OmvLocationContract.OmvLocationView, OnMapReadyCallback {

    companion object {
        /**
         * Navigation target for this screen, keyed by its layout.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_location_huawei_omv)
    }

    // Duration in milliseconds, passed to every animateCamera call.
    private val MAP_ANIMATION_DURATION = 500
    private val MAP_DEFAULT_ZOOM = 14f
    // Initial zoom depends on the country flavor
    private val MAP_INIT_ZOOM = when ((context.injector().instance<OmvBuildConfig>()).flavor) {
        "omvCz" -> 6.5f
        "omvSk" -> 6.5f
        "omvSi" -> 7.5f
        "omvRo" -> 6.0f
        else -> 6.4f
    }
    // Padding kept around the bounds when the camera frames the user and the nearest location.
    private val MAP_BOUNDS_PADDING = LocationUtils.mapBoundsPadding(context)

    // Bottom map padding, applied through setPadding in setupMap.
    private val MAP_BOTTOM_PADDING = 32

    private val MAP_TOP_PADDING = 16

    // Stops addLocationItems from drawing markers again once a non-empty list has been drawn; a
    // null or empty list leaves it false, so a later refresh can still draw.
    private var isMarkerRendered = false

    override lateinit var presenter: OmvLocationContract.OmvLocationPresenter

    // Null until onMapReady, so every map call before then does nothing.
    private var huaweiMap: HuaweiMap? = null

    // Null means permission not yet known; only an explicit true turns on the my-location layer.
    private var locationPermissionGranted: Boolean? = null

    private var imageRenderer: ImageRenderer? = null

    private var mapFragment: SupportMapFragment? = null

    override fun init() {
        // The qualified super call runs the view contract's default init before the toolbar and
        // menu are set up.
        super<OmvLocationContract.OmvLocationView>.init()
        (screen_location_toolbar as ToolbarContract.View).setTitle(resources.getString(R.string.locations_title))
        screen_location_toolbar.hideBackButton()
        // Shows the shared bottom menu and marks the item at index 1 as active.
        context.injector().instance<MenuContract.View>().show()
        context.injector().instance<MenuContract.View>().setActive(1)
    }

    override fun inject(fragment: BaseFragment) {
        // The presenter is resolved from the pair of this view and the hosting fragment; it must
        // be set before the listener below, the permission query and onMapReady use it.
        presenter = context.injector().with<Pair<OmvLocationContract.OmvLocationView, Fragment>>(this to fragment).instance()

        imageRenderer = context.injector().with<Fragment>(fragment).instance()

        // If no SupportMapFragment has this id, the safe cast gives null, getMapAsync is never
        // called and huaweiMap stays null.
        mapFragment = fragment.childFragmentManager.findFragmentById(R.id.screen_location_q8_map) as? SupportMapFragment
        mapFragment?.getMapAsync(this)

        screen_location_q8_location_button.setOnClickListener {
            presenter.myLocationClicked(true)
        }

        // onMapReady and setupMap read this value to decide whether the my-location layer starts
        // enabled.
        locationPermissionGranted = presenter.isLocationPermissionGranted()

    }

    // Each of these streams emits on every click of its view and is subscribed to by the
    // presenter.
    override fun onSearchPressed(): Observable<Any> {
        return RxView.clicks(screen_location_search_view)
    }

    override fun onFavouritePressed(): Observable<Any> {
        return RxView.clicks(screen_location_star_icon)
    }

    override fun onFilterIconPressed(): Observable<Any> {
        return RxView.clicks(screen_location_filter_icon)
    }

    override fun onJourneyIconPressed(): Observable<Any> {
        return RxView.clicks(screen_location_q8_journey_button)
    }

    override fun clearMap() {
        huaweiMap?.clear()
    }

    override fun showUserLocation() {
        // Records the grant so that a later setupMap also enables the layer; if the map is not
        // ready yet, only the flag changes.
        locationPermissionGranted = true
        huaweiMap?.isMyLocationEnabled = true
    }

    // Turns off the my-location layer and removes the map click listener when the map is torn
    // down.
    override fun onMapDestroy() {
        huaweiMap?.apply {
            isMyLocationEnabled = false
            setOnMapClickListener(null)
        }
    }

    override fun setLocationPermissionGranted() {
        locationPermissionGranted = true;
    }

    override fun showProgress() {
        screen_location_q8_progress_bar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        screen_location_q8_progress_bar.visibility = View.GONE
    }

    override fun moveMapTo(location: LatLng, zoom: Float?) {
        // The contract uses Google coordinates, so they are copied into the Huawei type.
        val huaweiLocation = com.huawei.hms.maps.model.LatLng(location.latitude, location.longitude)

        // A null zoom falls back to MAP_DEFAULT_ZOOM, 14.
        val cameraBuilder = CameraPosition.Builder()
                .zoom(zoom ?: MAP_DEFAULT_ZOOM)
                .target(huaweiLocation)
        huaweiMap?.moveCamera(CameraUpdateFactory.newCameraPosition(cameraBuilder.build()))
    }

    override fun moveMapWithAnimationTo(location: LatLng, zoom: Float?) {
        val huaweiLocation = com.huawei.hms.maps.model.LatLng(location.latitude, location.longitude)

        val cameraBuilder = CameraPosition.Builder()
                .zoom(zoom ?: MAP_DEFAULT_ZOOM)
                .target(huaweiLocation)
        // Same camera target as moveMapTo, but animated over 500 ms with no completion callback.
        huaweiMap?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraBuilder.build()), MAP_ANIMATION_DURATION, null)
    }

    override fun moveMapToLocationWithNearestLocation(currentLocation: LatLng, locations: List<OmvLocationDataContract.OmvLocation>) {
        val currentHuaweiLocation = com.huawei.hms.maps.model.LatLng(currentLocation.latitude, currentLocation.longitude)

        if (!locations.isNullOrEmpty()) {
            // Picks the location with the smallest distance from the user; the address coordinates
            // are nullable and are passed to LocationUtils as they are.
            val nearestLocation = locations.minBy {
                LocationUtils.getDistanceBetweenLocations(
                        currentHuaweiLocation.latitude, currentHuaweiLocation.longitude, it.address?.latitude, it.address?.longitude)
            }
            // The bounds always hold the user's position and add the nearest location only when it
            // has an address; otherwise they hold a single point.
            val bounds = LatLngBounds.builder()
                    .include(currentHuaweiLocation)
                    .apply {
                        nearestLocation?.address?.let {
                            include(com.huawei.hms.maps.model.LatLng(it.latitude, it.longitude))
                        }
                    }.build()

            huaweiMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, MAP_BOUNDS_PADDING), MAP_ANIMATION_DURATION, null)
        } else {
            // With no locations, the camera jumps to the user at zoom 14 without animation.
            moveMapTo(currentLocation, null)
        }
    }

    override fun render(state: OmvLocationContract.OmvLocationViewState) {
        // The empty-result view appears only when at least one filter is active and nothing
        // matched; an empty list with no filter still shows the map.
        if (state.activeFilter > 0 && state.locations.isEmpty()) {
            mapFragment?.view?.visibility = View.GONE
            screen_location_q8_location_button.hide()
            screen_location_q8_journey_button.hide()
            emptyFilterLocation.visibility = View.VISIBLE
            emptyFilterLocation.findViewById<CLMTintableImageView>(R.id.screen_empty_view_image).setBackgroundResource(R.drawable.il_no_station_find)
            emptyFilterLocation.findViewById<CLMLabel>(R.id.screen_empty_view_title).text = context.getString(R.string.locations_search_no_data_title)
            emptyFilterLocation.findViewById<CLMLabel>(R.id.screen_empty_view_description).text = context.getString(R.string.locations_search_no_data_description)
        } else {
            mapFragment?.view?.visibility = View.VISIBLE
            screen_location_q8_location_button.show()
            screen_location_q8_journey_button.show()
            emptyFilterLocation.visibility = View.GONE
        }

        // The badge shows the filter count, for example activeFilter 3 gives a green background
        // with the text "3"; 0 hides the number.
        if (state.activeFilter > 0) {
            screen_location_filter_on_background.background = context.getDrawable(R.drawable.background_filter_green)
            screen_location_filter_number.visibility = View.VISIBLE
            screen_location_filter_number.text = state.activeFilter.toString()
        } else {
            screen_location_filter_on_background.background = context.getDrawable(R.drawable.background_filter_transparent)
            screen_location_filter_number.visibility = View.GONE
        }

        // The steps below need the map, so they are skipped until onMapReady calls
        // presenter.renderView(), which renders again.
        huaweiMap ?: return

        if (state.refreshLocation) {
            // True only when all locations are to be shown and no marker has been selected before.
            val shouldMoveCameraToAllMarkers = state.showAllLocation && state.lastSelectedPosition == null
            addLocationItems(state.locations, shouldMoveCameraToAllMarkers)
        }

        // With no user position, no selection and no show-all request, the camera goes to the
        // configured fallback coordinate at the flavor's initial zoom, for example 7.5 for
        // "omvSi".
        if (state.currentLocation == null && state.lastSelectedPosition == null && !state.showAllLocation) {
            val defaultLocation = context.injector().instance<OmvLocationContract.OmvLocationConfiguration>()
            moveMapTo(LatLng(defaultLocation.unknownLatitude, defaultLocation.unknownLongitude), MAP_INIT_ZOOM)
        }
    }

    private fun addLocationItems(locations: List<OmvLocationDataContract.OmvLocation>?, showsAll: Boolean) {

        // Once markers are drawn, later refreshes leave the map as it is.
        if (!isMarkerRendered) {
            huaweiMap?.clear()

            // A location whose coordinates are exactly 0.0, 0.0 gets no marker.
            locations?.forEach { location ->
                if (location.address?.latitude == 0.0 && location.address?.longitude == 0.0) {
                    return@forEach
                }

                val huaweiLatLng = if (location.address != null) com.huawei.hms.maps.model.LatLng(location.address!!.latitude, location.address!!.longitude)
                else com.huawei.hms.maps.model.LatLng(0.0, 0.0)

                // Markers are clusterable, and the loop moves to the next location if the map is
                // null.
                val marker = huaweiMap?.addMarker(MarkerOptions().position(huaweiLatLng).clusterable(true).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_details_marker)))
                        ?: return@forEach

                // The click handler in setupMap reads this tag back as a Long.
                marker.tag = location.id

            }
            // Clustering is switched on after every marker has been added.
            huaweiMap?.setMarkersClustering(true)

            // Lets the presenter position the camera at the last selection or at the user now that
            // markers exist.
            presenter.lastOrMyPosition()

            if (!locations.isNullOrEmpty()) {
                isMarkerRendered = true
            }
        }
    }

    override fun onMapReady(map: HuaweiMap) {
        // Assigned before showUserLocation and renderView so that their map calls take effect.
        huaweiMap = setupMap(map)

        if (locationPermissionGranted != null && locationPermissionGranted == true) {
            showUserLocation()
        }

        // Runs render again now that the map exists, so markers and camera moves happen.
        presenter.renderView()
    }

    private fun setupMap(map: HuaweiMap) = map.apply {
        // An unknown (null) permission counts as not granted.
        isMyLocationEnabled = locationPermissionGranted == true
        uiSettings.isZoomControlsEnabled = false
        uiSettings?.isMyLocationButtonEnabled = false
        uiSettings?.isMapToolbarEnabled = false
        setPadding(0, MAP_TOP_PADDING, 0, MAP_BOTTOM_PADDING)
        // Returning true consumes a tap on a tagged marker; an untagged marker returns false,
        // which leaves the map's default marker handling in place.
        setOnMarkerClickListener { marker ->
            var handled = false
            if (marker.tag != null) {
                val location = LatLng(marker.position.latitude, marker.position.longitude)
                // The current zoom is kept so the animation recentres without zooming; if the zoom
                // cannot be read, the move uses 14.
                presenter.setLastSelectedPosition(location, huaweiMap?.cameraPosition?.zoom)

                moveMapWithAnimationTo(location, huaweiMap?.cameraPosition?.zoom)
                // The marker tag is the location id set in addLocationItems.
                presenter.navigateToDetails(marker.tag as Long)
                handled = true
            }
            handled
        }
    }

    override fun hideBottomLayout() {
    }

    override fun showBottomLayout() {
    }
}
