/*
 * Drives a journey-planner screen that pairs a Google Map with a filter badge, from/to search
 * fields, a progress bar and a bottom sheet for station details. inject() gets the presenter from
 * the injector, finds the child SupportMapFragment and asks for the map asynchronously.
 * onMapReady() then sets up the map and its ClusterManager and asks the presenter to render.
 * render() updates the plain widgets at once but returns before any map work while googleMap is
 * still null. Tapping a cluster item dims the markers and fills and shows the bottom sheet, and
 * tapping the map or a cluster hides the sheet and restores full marker opacity.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.planner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract.OmvJourneyPlannerPresenter
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract.OmvJourneyPlannerView
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract.OmvJourneyPlannerViewState
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract.OmvLocationConfiguration
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract.OmvLocation
import com.talronor.clm.mobile.enterprise.omv.location.presentation.map.OmvClusterRenderer
import com.talronor.clm.mobile.enterprise.omv.location.presentation.map.OmvMapItem
import com.talronor.clm.mobile.enterprise.omv.util.LocationUtils
import com.talronor.clm.mobileapp.core.Architecture.Navigator
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.maps.android.clustering.ClusterManager
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class OmvJourneyPlannerScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    CoordinatorLayout(context, attrs, defStyleAttr),
    OmvJourneyPlannerView,
    OnMapReadyCallback, GoogleMap.OnMapClickListener {

    companion object {
        /**
         * Navigation point bound to the layout that inflates this screen.
         */
        val ENTRY = Navigator.NavigationPoint(R.layout.screen_journey_planner_omv)
    }

    /**
     * Assigned in inject(); the click listeners and onMapReady() read it, so they must not run
     * before inject().
     */
    override lateinit var presenter: OmvJourneyPlannerPresenter

    /**
     * Padding in pixels around fitted bounds, computed once from the context when the view is
     * built.
     */
    private val MAP_BOUNDS_PADDING = LocationUtils.mapBoundsPadding(this.context)
    /**
     * Duration in milliseconds for moveMapTo() and animateCamaraToItems(); showRoute() uses the
     * map's default duration instead.
     */
    private val MAP_ANIMATION_DURATION = 500

    /**
     * Zoom used whenever moveMapTo() gets a null zoom, as when centering on the current location.
     */
    private val MAP_DEFAULT_ZOOM = 8.64656f
    /**
     * Zoom for the configured fallback coordinates, chosen by build flavor; any flavor not listed
     * gets 6.4.
     */
    private val MAP_INIT_ZOOM = when (injector(context).instance<OmvBuildConfig>().flavor) {
        "omvRo" -> 6f
        "omvCz" -> 6.5f
        "omvSi" -> 7.5f
        "omvSk" -> 6.5f
        else -> 6.4f
    }

    /**
     * These three stay null until initBottomSheet(), setupMap() and inject() set them, and until
     * then the calls made through ?. on them do nothing.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var clusterManager: ClusterManager<OmvMapItem>? = null
    private var mapFragment: SupportMapFragment? = null

    /**
     * Null until onMapReady(); render() checks it before doing any map work.
     */
    private var googleMap: GoogleMap? = null

    /**
     * Read once in inject(); null and false both keep my-location off in onMapReady().
     */
    private var locationPermissionGranted: Boolean? = null

    /**
     * Sets up the toolbar with a back state and starts with the bottom sheet hidden.
     */
    override fun init() {
        super.init()
        findViewById<CLMToolbar>(R.id.screen_journey_planner_toolbar).apply {
            setTitle(context.getString(R.string.location_route_planner_title))
            setState(ToolbarContract.State.BACK)
        }

        initBottomSheet()
    }

    /**
     * The sheet callback is empty, so the sheet's state only changes through hideBottomLayout()
     * and showBottomLayout().
     */
    private fun initBottomSheet() {
        bottomSheetBehavior =
            BottomSheetBehavior.from(findViewById(R.id.screen_journey_planner_locationBottomSheet_root))
        bottomSheetBehavior?.setBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

        })
        // clusterManager is still null here, so this only hides the sheet and skips restoring
        // marker opacity.
        hideBottomLayout()
    }

    /**
     * The presenter is built from a pair of this view and the hosting fragment, so inject() needs
     * a fragment that has the map fragment as a child. If that lookup or the cast fails,
     * getMapAsync is never called, googleMap stays null and render() never reaches the map.
     */
    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        presenter = injector(context).with(Pair<OmvJourneyPlannerView, Fragment>(this, fragment)).instance()
        mapFragment = fragment.childFragmentManager.findFragmentById(R.id.screen_route_planner_map) as? SupportMapFragment
        mapFragment?.getMapAsync(this)
        findViewById<CLMTintableImageView>(R.id.screen_journey_planner_filter_icon).setOnClickListener {
            presenter.onFilterClick()
        }

        locationPermissionGranted = presenter.isLocationPermissionGranted()
    }

    /**
     * Returns an observable that completes at once with no items, so this view never sends a
     * plan-journey event.
     */
    override fun onPlanJourneyPressed(): Observable<Any> {
        return Observable.empty()
    }

    /**
     * Emits once for each tap on the my-location button.
     */
    override fun onMyLocationPressed(): Observable<Any> {
        return RxView.clicks(findViewById<FloatingActionButton>(R.id.screen_route_planner_location_button))
    }

    /**
     * For example, activeFilter = 3 gives the green badge background and a visible "3". Zero or
     * less gives the transparent background and hides the number. The search-field listeners are
     * set again on each render and replace the earlier ones.
     */
    override fun render(state: OmvJourneyPlannerViewState) {
        if (state.activeFilter > 0) {
            findViewById<LinearLayout>(R.id.screen_journey_planner_filter_on_background).background =
                context.getDrawable(R.drawable.background_filter_green)
            findViewById<CLMLabel>(R.id.screen_journey_planner_filter_number).visibility =
                View.VISIBLE
            findViewById<CLMLabel>(R.id.screen_journey_planner_filter_number).text =
                state.activeFilter.toString()
        } else {
            findViewById<LinearLayout>(R.id.screen_journey_planner_filter_on_background).background =
                context.getDrawable(R.drawable.background_filter_transparent)
            findViewById<CLMLabel>(R.id.screen_journey_planner_filter_number).visibility =
                View.GONE
        }

        findViewById<LinearLayout>(R.id.screen_journey_planner_search_view_from).setOnClickListener {
            presenter.onPlaceFromClicked()
        }
        findViewById<LinearLayout>(R.id.screen_journey_planner_search_view_to).setOnClickListener {
            presenter.onPlaceToClicked()
        }

        if (state.showProgress) {
            findViewById<ProgressBar>(R.id.screen_journey_planner_progress_bar).visibility =
                View.VISIBLE
        }else{
            findViewById<ProgressBar>(R.id.screen_journey_planner_progress_bar).visibility =
                View.GONE
        }

        renderFromToInput(state)

        // Everything above still runs before the map is ready, and only the map work below waits
        // for onMapReady().
        if (googleMap == null) return

        // addLocationItems() clears the whole map, which would also wipe a drawn route, so
        // stations are redrawn only when no route is present.
        if(state.refreshLocation && state.directionsDetails.isEmpty())
            addLocationItems(state.locations)

        // Each render moves the camera, either to the current location at MAP_DEFAULT_ZOOM or,
        // without one, to the configured fallback coordinates at the flavor zoom.
        state.currentLocation?.let { moveMapTo(it, null) }

        if (state.currentLocation == null) {
            val configuration: OmvLocationConfiguration = injector(context).instance()
            moveMapTo(
                LatLng(
                    configuration.unknownLatitude,
                    configuration.unknownLongitude
                ), MAP_INIT_ZOOM
            )
        }
    }

    /**
     * Clears the map, draws the route, then adds only the stations listed as nearby. An empty
     * route leaves the map untouched.
     */
    override fun renderRoute(state: OmvJourneyPlannerViewState) {
        if (state.directionsDetails.isNotEmpty()) {
            clearMap()
            showRoute(state.directionsDetails)
            addLocationItemsForRoute(state.locations, state.nearbyLocationIds)
        }
    }

    /**
     * A null zoom becomes MAP_DEFAULT_ZOOM; the camera animates over MAP_ANIMATION_DURATION with
     * no completion callback.
     */
    override fun moveMapTo(location: LatLng, zoom: Float?) {
        googleMap?.animateCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder().apply {
                    zoom(zoom ?: MAP_DEFAULT_ZOOM)
                    target(location)
                }.build()
            ),
            MAP_ANIMATION_DURATION,
            null
        )
    }

    override fun setFromLabel(locationName: String?) {
        findViewById<CLMLabel>(R.id.screen_journey_planner_search_text_from).text = locationName
    }

    override fun setToLabel(locationName: String?) {
        findViewById<CLMLabel>(R.id.screen_journey_planner_search_text_to).text = locationName
    }

    /**
     * Clears the map and the cluster items before adding, so repeated renders do not stack
     * markers. With showAll and at least one item the camera fits all items; otherwise the manager
     * re-clusters at the current camera. render() calls this with the default false.
     */
    private fun addLocationItems(locations: List<OmvLocation>?, showAll: Boolean = false) {
        googleMap?.clear()
        clusterManager?.run {
            var filteredLocations = mutableListOf<OmvMapItem>()
            locations?.let {
                for (locationItem in it) {
                    // Locations at (0, 0) have no real coordinates
                    if (locationItem.address?.latitude == 0.0 && locationItem.address?.longitude == 0.0) continue
                    filteredLocations.add(OmvMapItem(locationItem))
                }
            }
            clearItems()
            addItems(filteredLocations)

            if (showAll && filteredLocations.size > 0) {
                animateCamaraToItems(filteredLocations)
            } else {
                cluster()
            }
        }
    }

    /**
     * Does not clear anything itself and relies on renderRoute() calling clearMap() first. For
     * example, locations with ids 1, 2 and 3 and nearby [2] add only id 2, unless its address is
     * at (0, 0).
     */
    private fun addLocationItemsForRoute(locations: List<OmvLocation>?, nearbyLocations: List<Long>){
        clusterManager?.run {
            var filteredLocations = mutableListOf<OmvMapItem>()
            locations?.let {
                for (locationItem in it) {
                    // nearbyLocations is a List, so each check scans it linearly.
                    if(!nearbyLocations.contains(locationItem.id))
                        continue
                    if (locationItem.address?.latitude == 0.0 && locationItem.address?.longitude == 0.0) continue
                    filteredLocations.add(OmvMapItem(locationItem))
                }
            }
            addItems(filteredLocations)

            cluster()
        }
    }

    /**
     * An empty from or to leaves its label unchanged, so text set earlier through setFromLabel()
     * or setToLabel() stays.
     */
    private fun renderFromToInput(state: OmvJourneyPlannerViewState){
        if(state.from.length > 0){
            findViewById<CLMLabel>(R.id.screen_journey_planner_search_text_from).text = state.from
        }
        if(state.to.length > 0){
            findViewById<CLMLabel>(R.id.screen_journey_planner_search_text_to).text = state.to
        }
    }

    override fun requestToolbarFocus() {
        findViewById<CLMToolbar>(R.id.screen_journey_planner_toolbar).requestFocus()
    }

    /**
     * Intentionally does nothing for this screen.
     */
    override fun invalidateForm() {}

    /**
     * Stores the configured map and its cluster manager before asking the presenter to render,
     * because render() returns before any map work while googleMap is null.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = setupMap(map)
        if(locationPermissionGranted != null && locationPermissionGranted!!){
            showUserLocation()
        }
        presenter.renderView()
    }

    override fun onMapClick(latLng: LatLng) {
        hideBottomLayout()
    }

    /**
     * The Maps SDK throws a SecurityException here without location permission; onMapReady() calls
     * it only when the permission flag read in inject() is true.
     */
    override fun showUserLocation() {
        googleMap?.isMyLocationEnabled = true
    }

    /**
     * Turns off my-location and the map click listener; the camera-idle and marker listeners set
     * in setupMap() stay attached.
     */
    override fun onMapDestroy() {
        googleMap?.run {
            isMyLocationEnabled = false
            setOnMapClickListener(null)
        }
    }

    /**
     * Returns the same map through apply. The cluster manager becomes the camera-idle listener, so
     * it re-clusters after each camera move, and the marker-click listener, so taps reach the
     * cluster and item handlers below.
     */
    private fun setupMap(googleMap: GoogleMap) = googleMap.apply {

        uiSettings?.isMyLocationButtonEnabled = false
        uiSettings?.isMapToolbarEnabled = false

        setOnMapClickListener(this@OmvJourneyPlannerScreen)

        val manager = ClusterManager<OmvMapItem>(context, googleMap)
        clusterManager = manager

        manager.renderer = OmvClusterRenderer(context, this, manager)

        setOnCameraIdleListener(manager)

        setOnMarkerClickListener(manager)

        // A cluster tap fits the camera to the cluster's items and hides the sheet; returning true
        // consumes the tap, so the map's default marker handling does not run.
        manager?.setOnClusterClickListener {
            animateCamaraToItems(it.items)
            hideBottomLayout()
            return@setOnClusterClickListener true
        }

        // Every marker is dimmed to 0.5 opacity, and then the tapped item is marked selected and
        // handed with its marker to the renderer so it can restyle it. The item is then shown in
        // the bottom sheet; hideBottomLayout() later sets every marker back to 1.
        manager?.setOnClusterItemClickListener { item: OmvMapItem? ->
            val renderer = manager.renderer as OmvClusterRenderer
            for (marker in manager.markerCollection.markers) {
                marker.alpha = 0.5f
            }
            item?.isSelected = true
            val marker = renderer.getMarker(item!!)
            renderer.onClusterItemChange(item, marker)

            item?.run {
                this.location.let {
                    setupLocationDetails(it)
                }
            }
            showBottomLayout()
            return@setOnClusterItemClickListener true
        }
    }

    /**
     * Returns on an empty collection because LatLngBounds.Builder.build() throws when no point was
     * included.
     */
    private fun animateCamaraToItems(mapItems: Collection<OmvMapItem>) {
        if (mapItems.size == 0) return

        var pointsBoundsBuilder = LatLngBounds.Builder()

        mapItems.forEach {
            pointsBoundsBuilder.include(it.position)
        }

        val bounds = pointsBoundsBuilder.build()
        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                bounds,
                MAP_BOUNDS_PADDING
            ),
            MAP_ANIMATION_DURATION,
            null
        )
    }

    /**
     * Removes all polylines and markers from the map and all items from the cluster manager.
     */
    override fun clearMap() {
        googleMap?.clear()
        clusterManager?.clearItems()
    }

    /**
     * Returns on an empty list, since the bounds builder below would throw without points. The
     * camera fits the whole line, which is drawn 10 pixels wide. The first point gets the start
     * icon and the last point the end icon, both at z-index -1 so other markers draw over them.
     */
    override fun showRoute(polyline: List<LatLng>) {
        if (polyline.size == 0) return
        googleMap?.let { map ->
            val polylineOptions = PolylineOptions().apply {
                width(10f)
                color(ContextCompat.getColor(context, R.color.omvRoutePlannerLine))
                visible(true)
                addAll(polyline)
            }
            val pointsBoundsBuilder = LatLngBounds.Builder()
            polyline.forEach {
                pointsBoundsBuilder.include(it)
            }
            map.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    pointsBoundsBuilder.build(),
                    MAP_BOUNDS_PADDING
                )
            )
            map.addPolyline(polylineOptions)


            if (polyline.size > 0) {
                map.addMarker(
                    MarkerOptions().position(polyline.first()).zIndex(-1f)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.youarehere))
                )
                map.addMarker(
                    MarkerOptions().position(polyline.last()).zIndex(-1f).icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.ic_route_planner_end_point)
                    )
                )
            }
        }
    }

    /**
     * Returns at once if the sheet is already hidden, which also skips resetting marker opacity.
     * isHideable is set before the state because BottomSheetBehavior accepts STATE_HIDDEN only
     * when the sheet is hideable.
     */
    override fun hideBottomLayout() {
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN) return

        bottomSheetBehavior?.isHideable = true
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN

        clusterManager?.markerCollection?.markers?.forEach {
            it.alpha = 1f
        }
    }

    /**
     * The collapsed state shows the sheet at its peek height.
     */
    override fun showBottomLayout() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * The same sheet is reused for each tapped station, so the name and address labels are cleared
     * first and the nearest-station label is hidden. Blank prepared address text keeps a label
     * cleared.
     */
    private fun setupLocationDetails(location: OmvLocation) {
        findViewById<View>(R.id.screen_journey_planner_locationBottomSheet).run {
            findViewById<CLMLabel>(R.id.item_location_address_nearest_station).run {
                visibility = View.GONE
            }
            findViewById<CLMLabel>(R.id.item_location_address_name).text = ""
            findViewById<CLMLabel>(R.id.item_location_address_address1).text = ""
            findViewById<CLMLabel>(R.id.item_location_address_address2).text = ""

            if (location.name.isNotEmpty()) {
                findViewById<CLMLabel>(R.id.item_location_address_name).apply {
                    text = location.name
                }
            }

            location.address?.apply {
                LocationUtils.prepareStreetLabel(
                    street,
                    house,
                    apartmentNumber
                )?.let {
                    // Blank street text leaves the label cleared.
                    if (it.isEmpty()) return@let
                    findViewById<CLMLabel>(R.id.item_location_address_address1).text = it
                }

                LocationUtils.prepareAddressLabel(postalCode, city, "")?.let {
                    if (it.isEmpty()) return@let
                    findViewById<CLMLabel>(R.id.item_location_address_address2).text = it
                }
            }

            // Distance is shown only when the presenter has a current position and the station has
            // an address; a missing station coordinate counts as 0.0.
            presenter.getCurrentPosition()?.run {
                if (location.address != null) {
                    val distance = LocationUtils.formattedSimpleDistanceBetweenLocations(
                        this.latitude,
                        this.longitude,
                        location.address?.latitude ?: 0.0,
                        location.address?.longitude ?: 0.0
                    )

                    findViewById<CLMLabel>(R.id.item_location_address_distance)?.text = distance
                    findViewById<CLMLabel>(R.id.item_location_address_distance)?.visibility =
                        View.VISIBLE
                }
            }

            // toString() of a Double?, even a null one, is never empty, so only the non-null
            // address decides whether the navigate row shows and opens the station in a map app.
            if (location.address != null && location.address?.latitude.toString().isNotEmpty() && location.address?.longitude.toString().isNotEmpty()) {
                findViewById<LinearLayout>(R.id.item_location_address_navigate_view)?.visibility =
                    View.VISIBLE
                findViewById<LinearLayout>(R.id.item_location_address_navigate_view)?.setOnClickListener {
                    presenter.openMapWithLocation(location)
                }
            } else {
                findViewById<LinearLayout>(R.id.item_location_address_navigate_view)?.visibility =
                    View.GONE
            }
        }
    }
}
