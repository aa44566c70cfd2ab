/*
 * Shows locations as clustered markers on a Google map, and exposes the search, favourite, filter
 * and journey controls to a presenter as click streams. inject must run first: it takes the
 * presenter and image renderer from the Kodein injector, finds the child SupportMapFragment and
 * asks for the map asynchronously. When the map is ready, onMapReady configures it and the cluster
 * manager, then asks the presenter to render. render applies a view state: it switches the
 * empty-filter placeholder, shows the active filter count and, once googleMap exists, reloads
 * markers and positions the camera. Marker clicks go through the cluster manager to the presenter
 * and the bottom sheet, and a map click hides the sheet again. Every map operation is null-safe
 * and does nothing while googleMap is still null.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract
import com.talronor.clm.mobile.enterprise.omv.location.presentation.map.OmvClusterRenderer
import com.talronor.clm.mobile.enterprise.omv.location.presentation.map.OmvMapItem
import com.talronor.clm.mobile.enterprise.omv.util.LocationUtils
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.maps.android.clustering.ClusterManager
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

/**
 * Implements the view contract, the map-ready callback and the map-click listener itself, so this
 * one instance is passed to getMapAsync and to setOnMapClickListener.
 */
class OmvLocationScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr), OmvLocationContract.OmvLocationView, OnMapReadyCallback, GoogleMap.OnMapClickListener {

    companion object {
        /**
         * Navigation entry that ties this screen to its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(layoutId = R.layout.screen_location_omv)
    }

    private var imageRenderer: ImageRenderer? = null
    private var googleMap: GoogleMap? = null
    private var clusterManager: ClusterManager<OmvMapItem>? = null
    /**
     * Null until inject reads it from the presenter. onMapReady enables the my-location layer only
     * when it is exactly true, and setLocationPermissionGranted can later switch it to true.
     */
    private var locationPermissionGranted: Boolean? = null
    override lateinit var presenter: OmvLocationContract.OmvLocationPresenter

    private val MAP_ANIMATION_DURATION = 500
    private val MAP_DEFAULT_ZOOM = 8.64656F
    /**
     * Initial zoom chosen by build flavor string. For example, flavor "omvSi" gives 7.5 and any
     * unlisted flavor gives 6.4; render uses it only for the fallback position.
     */
    private val MAP_INIT_ZOOM = when ((injector(context) as KodeinAwareBase).kodein.instance<OmvBuildConfig>().flavor) {
        "omvCz" -> 6.5F
        "omvRo" -> 6F
        "omvSi" -> 7.5F
        "omvSk" -> 6.5F
        else -> 6.4F
    }
    /**
     * Edge padding for every bounds-fitting camera animation.
     */
    private val MAP_BOUNDS_PADDING = LocationUtils.mapBoundsPadding(context)
    /**
     * Applied in setupMap as map padding, together with the top value below.
     */
    private val MAP_BOTTOM_PADDING = 32
    private val MAP_TOP_PADDING = 16
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var mapFragment: SupportMapFragment? = null


    /**
     * These overrides only forward to the default implementations in the view contract interface.
     */
    override fun showSnackbar(messageId: Int, anchor: View) {
        super<OmvLocationContract.OmvLocationView>.showSnackbar(messageId, anchor)
    }

    override fun showSnackbar(message: String, anchor: View) {
        super<OmvLocationContract.OmvLocationView>.showSnackbar(message, anchor)
    }


    override fun showToast(message: String) {
        super<OmvLocationContract.OmvLocationView>.showToast(message)
    }

    override fun viewName(): String? {
        return super<OmvLocationContract.OmvLocationView>.viewName()
    }


    /**
     * Sets the toolbar title, hides its back button, shows the shared menu and marks entry index 1
     * as active.
     */
    override fun init() {
        super<OmvLocationContract.OmvLocationView>.init()
        (findViewById<CLMToolbar>(R.id.screen_location_toolbar) as ToolbarContract.View).setTitle(resources.getString(R.string.locations_title))
        findViewById<CLMToolbar>(R.id.screen_location_toolbar).hideBackButton()
        (injector(context) as KodeinAwareBase).kodein.instance<MenuContract.View>().show()
        (injector(context) as KodeinAwareBase).kodein.instance<MenuContract.View>().setActive(1)
    }

    /**
     * The presenter must be assigned here before the map callback or the location button can call
     * it. It is built from a Pair of this view and the hosting fragment, and the image renderer is
     * built from the fragment.
     */
    override fun inject(fragment: BaseFragment) {
        (injector(context) as KodeinAwareBase).with<Pair<OmvLocationContract.OmvLocationView, Fragment>>(Pair(this, fragment)).instance<OmvLocationContract.OmvLocationPresenter>().apply {
            this@OmvLocationScreen.presenter = this
        }
        (injector(context) as KodeinAwareBase).with<Fragment>(fragment).instance<ImageRenderer>().apply {
            this@OmvLocationScreen.imageRenderer = this
        }

        // Safe cast: if no SupportMapFragment is found, mapFragment stays null and the map never
        // becomes ready, so render stops at the googleMap check.
        mapFragment = fragment.childFragmentManager.findFragmentById(R.id.screen_location_q8_map) as? SupportMapFragment
        mapFragment?.getMapAsync(this)

        findViewById<FloatingActionButton>(R.id.screen_location_q8_location_button).setOnClickListener {
            presenter.myLocationClicked()
        }

        locationPermissionGranted = presenter.isLocationPermissionGranted()
    }

    /**
     * Each call wraps the view's clicks in a new Observable for the presenter to subscribe to.
     */
    override fun onSearchPressed(): Observable<Any> {
        return RxView.clicks(findViewById(R.id.screen_location_search_view))
    }

    override fun onFavouritePressed(): Observable<Any> {
        return RxView.clicks(findViewById(R.id.screen_location_star_icon))
    }

    override fun onFilterIconPressed(): Observable<Any> {
        return RxView.clicks(findViewById(R.id.screen_location_filter_icon))
    }

    override fun onJourneyIconPressed(): Observable<Any> {
        return RxView.clicks(findViewById(R.id.screen_location_q8_journey_button))
    }

    override fun render(state: OmvLocationContract.OmvLocationViewState) {
        // The placeholder appears only when a filter is active and yields nothing. For example,
        // activeFilter 2 with no locations hides the map and both buttons, while activeFilter 0
        // with no locations keeps the empty map.
        if(state.activeFilter > 0 && state.locations.isEmpty()) {
            mapFragment?.view?.visibility = View.GONE
            findViewById<FloatingActionButton>(R.id.screen_location_q8_location_button).hide()
            findViewById<FloatingActionButton>(R.id.screen_location_q8_journey_button).hide()
            findViewById<ConstraintLayout>(R.id.emptyFilterLocation).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.emptyFilterLocation).findViewById<CLMTintableImageView>(R.id.screen_empty_view_image).setBackgroundResource(R.drawable.il_no_station_find)
            findViewById<ConstraintLayout>(R.id.emptyFilterLocation).findViewById<CLMLabel>(R.id.screen_empty_view_title).text = context.getString(R.string.locations_search_no_data_title)
            findViewById<ConstraintLayout>(R.id.emptyFilterLocation).findViewById<CLMLabel>(R.id.screen_empty_view_description).text = context.getString(R.string.locations_search_no_data_description)
        }
        else {
            mapFragment?.view?.visibility = View.VISIBLE
            findViewById<FloatingActionButton>(R.id.screen_location_q8_location_button).show()
            findViewById<FloatingActionButton>(R.id.screen_location_q8_journey_button).show()
            findViewById<ConstraintLayout>(R.id.emptyFilterLocation).visibility = View.GONE
        }

        // The filter badge shows the count, for example "3" on a green background, and is hidden
        // when no filter is set.
        if (state.activeFilter > 0) {
            findViewById<LinearLayout>(R.id.screen_location_filter_on_background).background = context.getDrawable(R.drawable.background_filter_green)
            findViewById<CLMLabel>(R.id.screen_location_filter_number).visibility = View.VISIBLE
            findViewById<CLMLabel>(R.id.screen_location_filter_number).text = state.activeFilter.toString()
        } else {
            findViewById<LinearLayout>(R.id.screen_location_filter_on_background).background = context.getDrawable(R.drawable.background_filter_transparent)
            findViewById<CLMLabel>(R.id.screen_location_filter_number).visibility = View.GONE
        }

        // Everything below needs the map. A state rendered before onMapReady is only partly
        // applied, and onMapReady then calls presenter.renderView to render again.
        googleMap ?: return


        if (state.refreshLocation) {
            // Show-all fits the camera only when nothing was selected earlier, so coming back to a
            // selection keeps its camera.
            addLocationItems(state.locations, state.showAllLocation && state.lastSelectedPosition == null)
        }
        // When no current location, selection or show-all positions the camera, it moves to the
        // configured unknown coordinates at the flavor zoom.
        if (state.currentLocation == null && state.lastSelectedPosition == null && !state.showAllLocation) {
            with((injector(context) as KodeinAwareBase).kodein.instance<OmvLocationContract.OmvLocationConfiguration>()) {
                moveMapTo(LatLng(unknownLatitude, unknownLongitude), MAP_INIT_ZOOM)
            }
        }
    }


    override fun onMapReady(map: GoogleMap) {
        googleMap = setupMap(map)

        // Compared with true because the flag is nullable and null counts as not granted.
        if (locationPermissionGranted == true) {
            showUserLocation()
        }

        presenter.renderView()
    }

    override fun onMapClick(p0: LatLng?) {
        hideBottomLayout()
    }

    override fun showUserLocation() {
        googleMap?.isMyLocationEnabled = true
    }

    /**
     * Turns off the location layer and detaches the click listener, so the map no longer calls
     * back into this view.
     */
    override fun onMapDestroy() {
        googleMap?.apply {
            isMyLocationEnabled = false
            setOnMapClickListener(null)
        }
    }

    /**
     * Hides the built-in location button and map toolbar, because the screen has its own location
     * button. The cluster manager receives camera-idle and marker-click events so it can
     * re-cluster and route marker clicks.
     */
    private fun setupMap(googleMap: GoogleMap): GoogleMap {

        googleMap.run {

            uiSettings?.isMyLocationButtonEnabled = false
            uiSettings?.isMapToolbarEnabled = false
            setPadding(0, MAP_TOP_PADDING, 0, MAP_BOTTOM_PADDING)

            setOnMapClickListener(this@OmvLocationScreen)

            clusterManager = ClusterManager<OmvMapItem>(this@OmvLocationScreen.context, googleMap).also { manager ->

                manager.renderer = OmvClusterRenderer(this@OmvLocationScreen.context, googleMap, manager)
                setOnCameraIdleListener(manager)
                setOnMarkerClickListener(manager)
                // A cluster click fits the camera to the cluster's items; returning true consumes
                // the event so the map's default marker handling does not run.
                manager.setOnClusterClickListener { cluster ->
                    animateCamaraToItems(cluster.items)
                    hideBottomLayout()
                    true
                }
                // Saves the position and current zoom before animating, so the presenter can
                // restore them later. Passing the current zoom keeps the zoom level, and a null
                // zoom falls back to the default.
                manager.setOnClusterItemClickListener { item ->
                    val renderer = manager.renderer as OmvClusterRenderer

                    presenter.setLastSelectedPosition(item.position, this@run.cameraPosition?.zoom)

                    moveMapWithAnimationTo(item.position, this@run.cameraPosition?.zoom)
                    // Dims every marker to 0.5, then re-renders the clicked item's marker with
                    // isSelected set. hideBottomLayout restores full opacity.
                    manager.markerCollection.markers.forEach { marker -> marker.alpha = 0.5F }
                    item.isSelected = true
                    val marker = renderer.getMarker(item)
                    renderer.onClusterItemChange(item, marker)
                    presenter.navigateToDetails(item.location.id)
                    showBottomLayout()
                    true
                }


            }


        }

        return googleMap
    }

    /**
     * Linear scan for the nearest location, starting from the first one. The strict comparison
     * keeps the earliest entry on ties. The bounds always include the current location and add the
     * nearest location only if it has an address; an empty list just centres on the current
     * location at the default zoom.
     */
    override fun moveMapToLocationWithNearestLocation(currentLocation: LatLng,
                                                      locations: List<OmvLocationDataContract.OmvLocation>) {
        if (locations.isEmpty()) {
            moveMapTo(currentLocation, null)
        } else {
            var nearest = locations.first()

            var shortestDistance = LocationUtils.getDistanceBetweenLocations(currentLocation.latitude, currentLocation.longitude,
                    nearest.address?.latitude, nearest.address?.longitude)

            with(locations.iterator()) {
                this.forEach { option ->
                    val distance = LocationUtils.getDistanceBetweenLocations(currentLocation.latitude,
                            currentLocation.longitude, option.address?.latitude, option.address?.longitude)

                    if (shortestDistance > distance) {
                        shortestDistance = distance
                        nearest = option
                    }
                }
            }

            val bounds = LatLngBounds.builder()
                    .include(currentLocation)
                    .apply {
                        nearest.address?.let {
                            include(LatLng(it.latitude, it.longitude))
                        }
                    }
                    .build()
            googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, MAP_BOUNDS_PADDING), MAP_ANIMATION_DURATION, null)
        }
    }

    /**
     * Moves the camera at once; a null zoom uses MAP_DEFAULT_ZOOM.
     */
    override fun moveMapTo(location: LatLng, zoom: Float?) {
        val builder = CameraPosition.Builder()
                .zoom(zoom ?: MAP_DEFAULT_ZOOM)
                .target(location)

        googleMap?.moveCamera(CameraUpdateFactory.newCameraPosition(builder.build()))
    }

    private fun calcZoom(visibleDistance: Int, imgWidth: Int): Float {
        return ((Math.log(40075016.0 / Math.abs(visibleDistance)) / Math.log(2.0))
                + (Math.log((imgWidth / 256).toDouble()) / Math.log(2.toDouble()))).toFloat()
    }

    /**
     * Same camera target as moveMapTo but animated over MAP_ANIMATION_DURATION milliseconds.
     */
    override fun moveMapWithAnimationTo(location: LatLng, zoom: Float?) {
        val builder = CameraPosition.Builder()
                .zoom(zoom ?: MAP_DEFAULT_ZOOM)
                .target(location)

        googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(builder.build()), MAP_ANIMATION_DURATION, null)
    }

    /**
     * Clears both the map drawing and the cluster items before re-adding, so stale markers do not
     * stay.
     */
    private fun addLocationItems(items: List<OmvLocationDataContract.OmvLocation>, showAll: Boolean) {
        googleMap?.clear()

        // Locations without coordinates (0.0, 0.0) are not shown on the map
        clusterManager?.let { manager ->
            val markers = items.filterNot { it.address?.latitude == 0.0 && it.address?.longitude ==0.0 }.map { OmvMapItem(it) }
            manager.run {
                clearItems()
                addItems(markers)

                // With show-all and at least one marker, the camera fits all markers and
                // re-clustering follows through the camera-idle listener. Otherwise it clusters
                // immediately and lets the presenter choose the last or own position.
                if (showAll && markers.size > 0) {
                    animateCamaraToItems(markers)
                } else {
                    cluster()
                    presenter.lastOrMyPosition()
                }
            }
        }
    }

    private fun animateCamaraToItems(mapItems: Collection<OmvMapItem>) {
        // LatLngBounds.Builder.build throws when no point was included, so an empty collection
        // returns early.
        if(mapItems.size == 0) {
            return
        }

        // item list are stations
        val bounds = LatLngBounds.builder().apply {
            mapItems.forEach { item ->
                this.include(item.position)
            }
        }.build()

        googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, MAP_BOUNDS_PADDING), MAP_ANIMATION_DURATION, null)
    }

    override fun showBottomLayout() {
        // Collapsed is the sheet's peek state, opened after a marker is selected.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun hideBottomLayout() {
        // The guard skips the work when the sheet is already hidden. isHideable is set first so
        // the hidden state is accepted, and marker opacity is then reset from the dimmed
        // selection.
        if (bottomSheetBehavior?.state != BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior?.isHideable = true
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN

            clusterManager?.markerCollection?.markers?.forEach { marker ->
                marker.alpha = 1F
            }
        }
    }


    /**
     * Removes both the drawn markers and the cluster items, so a later cluster pass cannot redraw
     * old locations.
     */
    override fun clearMap() {
        googleMap?.clear()
        clusterManager?.clearItems()
    }

    /**
     * Only records the permission. showUserLocation is what turns the location layer on once the
     * map exists.
     */
    override fun setLocationPermissionGranted() {
        this.locationPermissionGranted = true
    }

    private fun getSearchViewHeight() : Int {
        var height = 0
        val layout = findViewById<ConstraintLayout>(R.id.screen_location_q8_search_root)
        height += layout.height
        return  height
    }

    /**
     * Shows or hides the progress bar at the presenter's request, without touching the map.
     */
    override fun showProgress() {
        findViewById<ProgressBar>(R.id.screen_location_q8_progress_bar).visibility = VISIBLE
    }

    override fun hideProgress() {
        findViewById<ProgressBar>(R.id.screen_location_q8_progress_bar).visibility = GONE

    }
}
