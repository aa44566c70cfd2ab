/*
 * Shows a Google map with a route line, clustered location markers and a bottom sheet holding
 * details of the tapped location, driven by a presenter. The host calls inject, which resolves the
 * presenter and asks the map fragment for its map; onMapReady then configures the map and cluster
 * manager, enables the user location layer if permission was granted, and asks the presenter to
 * render. render clears and redraws the route and nearby items, ignoring states until the map
 * exists. Tapping an item dims all markers, highlights it, requests a driving distance that
 * arrives later through updateDrivingDistance, and opens the sheet; hiding the sheet restores
 * marker opacity and tells the presenter to clear the distance.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.planner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract
import com.talronor.clm.mobile.enterprise.omv.location.presentation.map.OmvClusterRenderer
import com.talronor.clm.mobile.enterprise.omv.location.presentation.map.OmvMapItem
import com.talronor.clm.mobile.enterprise.omv.util.LocationUtils
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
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
import com.google.maps.android.clustering.ClusterManager
import kotlinx.android.synthetic.main.screen_journey_map_omv.view.*

class OmvJourneyMapScreen @JvmOverloads constructor(
          context : Context,
        attrs : AttributeSet? = null, defStyleAttr : Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr),
        OmvLocationContract.OmvJourneyMapView,
        OnMapReadyCallback,
        GoogleMap.OnMapClickListener {

    // Assigned in inject; because it is lateinit, touching it before inject throws.
    override lateinit var presenter : OmvLocationContract.OmvJourneyMapPresenter

    private var imageRenderer : ImageRenderer? = null
    // Stays null until initBottomSheet runs, so the null-safe calls below do nothing before init.
    private var bottomSheetBehavior : BottomSheetBehavior<View>? = null

    // Null until onMapReady; render returns early while it is null.
    private var googleMap : GoogleMap? = null
    private val MAP_DEFAULT_ZOOM = 15f
    private val MAP_ANIMATION_DURATION = 500
    // Padding in pixels, computed once at construction and used whenever the camera is fitted to
    // bounds.
    private val MAP_BOUNDS_PADDING : Int = LocationUtils.mapBoundsPadding(context)
    // Created in setupMap and owns the markers of location items; route start and end markers are
    // added to the map directly instead.
    private var clusterManager : ClusterManager<OmvMapItem>? = null
    // Null until inject reads it from the presenter; onMapReady enables the user location layer
    // only when it is true.
    private var locationPermissionGranted : Boolean? = null

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_journey_map_omv)
    }

    override fun init() {
        super.init()

        (screen_journey_map_toolbar as CLMToolbar).apply {
            setTitle(context.getString(R.string.location_route_planner_title))
            setState(ToolbarContract.State.BACK)
        }

        initBottomSheet()

        screen_route_planner_map_button.setOnClickListener {
            presenter.myLocationClicked()
        }
    }

    // Registers the sheet callback first and then hides the sheet, so the screen starts with the
    // sheet hidden.
    private fun initBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(screen_journey_map_locationBottomSheet_root)?.apply {
            setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet : View, newState : Int) {
                    // Fires both when the user drags the sheet away and when hideBottomLayout
                    // hides it.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN){
                        presenter.clearDrivingDistance()
                    }
                }

                override fun onSlide(bottomSheet : View, slideOffset : Float) {}
            })
        }
        hideBottomLayout()
    }

    // A state is drawn only when it asks for a refresh or carries a route; any other state is
    // ignored.
    override fun render(state : OmvLocationContract.OmvJourneyMapViewState) {
        if (googleMap == null) return

        if (state.refreshLocation || state.directionsDetails.isNotEmpty()) {
            // Clearing first stops polylines, route markers and cluster items from piling up over
            // repeated renders.
            clearMap()
            showRoute(state.directionsDetails)
            addLocationItems(state.locations, state.nearbyLocationIds)
            // The camera move is left to the presenter and happens after the items are added.
            presenter.moveToLastPosition()
        }
    }

    override fun inject(fragment : BaseFragment) {
        // The presenter is resolved with this view and the fragment as a pair argument.
        presenter = context.injector().with<Pair<OmvLocationContract.OmvJourneyMapView, Fragment>>(this to fragment).instance<OmvLocationContract.OmvJourneyMapPresenter>()
        imageRenderer = context.injector().with(fragment as Fragment).instance<ImageRenderer>()

        (fragment.childFragmentManager.findFragmentById(R.id.screen_journey_map_map) as? SupportMapFragment)?.let { mapFragment ->
            mapFragment.getMapAsync(this)
        }
        // Stored so that onMapReady can decide whether to turn on the user location layer.
        locationPermissionGranted = presenter.isLocationPermissionGranted()
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = setupMap(map)
        locationPermissionGranted?.let {
            if (it) {
                showUserLocation()
            }
        }
        // Called after googleMap is assigned, so the render this triggers is not skipped by the
        // null check.
        presenter.renderView()
    }

    // Turns off the built-in location button and map toolbar, and pads the top by the toolbar
    // height so controls and the camera centre sit below the toolbar; the height is 0 if the
    // toolbar has not been laid out yet.
    private fun setupMap(googleMap: GoogleMap): GoogleMap {
        googleMap.apply {
            uiSettings?.isMyLocationButtonEnabled = false
            uiSettings?.isMapToolbarEnabled = false
            setPadding(0, getToolbarHeight(), 0, 0)
        }
        googleMap.setOnMapClickListener(this)
        clusterManager = ClusterManager<OmvMapItem>(context, googleMap)
        clusterManager?.apply {
            this.renderer = OmvClusterRenderer(context, googleMap, this)

            // The cluster manager re-clusters when the camera stops and routes marker taps to the
            // cluster and item listeners below.
            googleMap.setOnCameraIdleListener(this)
            googleMap.setOnMarkerClickListener(this)
            // Returning true consumes the tap, so the map's default marker behaviour does not run.
            this.setOnClusterClickListener {
                animateCamaraToItems(it.items)
                hideBottomLayout()
                true
            }
            this.setOnClusterItemClickListener {
                val renderer = this.renderer as OmvClusterRenderer
                // The distance label is shown empty until updateDrivingDistance fills it.
                setLocationDistance("")
                presenter.getDrivingDistance(it.position)
                // Stores the tapped position with the current zoom so the presenter can return to
                // it later.
                presenter.setLastSelectedPosition(it.position, googleMap.cameraPosition?.zoom)
                moveMapWithCurrentZoomTo(it.position)

                // Every marker is dimmed to half opacity, then the tapped item is marked selected
                // and re-rendered; hideBottomLayout sets opacity back to 1.
                markerCollection.markers.forEach { marker -> marker.alpha = 0.5f }

                it.isSelected = true
                val marker = renderer.getMarker(it)
                renderer.onClusterItemChange(it, marker)
                setupLocationDetails(it.location)
                showBottomLayout()
                true
            }
        }
        return googleMap
    }

    override fun onMapClick(p0 : LatLng?) {
        hideBottomLayout()
    }

    override fun showUserLocation() {
        googleMap?.isMyLocationEnabled = true
    }

    // Turns off the location layer and removes the map click listener; the cluster manager's
    // listeners stay attached.
    override fun onMapDestroy() {
        googleMap?.apply {
            isMyLocationEnabled = false
            setOnMapClickListener(null)
        }
    }

    // Jumps without animation; a null zoom falls back to 15.
    override fun moveMapTo(location : LatLng, zoom : Float?) {
        val updateToCameraPosition = CameraPosition.builder().apply {
            this.zoom(zoom ?: MAP_DEFAULT_ZOOM)
            this.target(location)
        }.build()
        googleMap?.moveCamera(CameraUpdateFactory.newCameraPosition(updateToCameraPosition))
    }

    // Keeps the current zoom, or 15 if the map has none, and animates for 500 ms.
    override fun moveMapWithCurrentZoomTo(location : LatLng) {
        val updateToCameraPosition = CameraPosition.builder().apply {
            this.zoom(googleMap?.cameraPosition?.zoom ?: MAP_DEFAULT_ZOOM)
            this.target(location)
        }.build()
        googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(updateToCameraPosition), MAP_ANIMATION_DURATION, null)
    }

    override fun hideBottomLayout() {
        // Returning early on an already hidden sheet also skips resetting marker opacity.
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN)
            return
        // The sheet must be hideable before it can be set to the hidden state.
        bottomSheetBehavior?.isHideable = true
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        clusterManager?.markerCollection?.markers?.forEach { it?.alpha = 1f }
    }

    override fun showBottomLayout() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun setupLocationDetails(location : OmvLocationDataContract.OmvLocation) {
        screen_journey_map_locationBottomSheet.findViewById<CLMLabel>(R.id.item_location_address_nearest_station).visibility = View.GONE
        screen_journey_map_locationBottomSheet.findViewById<CLMLabel>(R.id.item_location_address_name).text = ""
        screen_journey_map_locationBottomSheet.findViewById<CLMLabel>(R.id.item_location_address_address1).text = ""
        screen_journey_map_locationBottomSheet.findViewById<CLMLabel>(R.id.item_location_address_address2).text = ""
        // Labels are cleared first and then written only for non-empty values. Otherwise they
        // stay empty.
        if(location.name.isNotEmpty()){
            screen_journey_map_locationBottomSheet.findViewById<CLMLabel>(R.id.item_location_address_name).text = location.name
        }
        location.address?.let { address ->
            // set address label 1 = street, house, flat number
            val lineAddress1 = LocationUtils.prepareStreetLabel(address.street, address.house, address.apartmentNumber)
            if (!lineAddress1.isNullOrEmpty()) {
                screen_journey_map_locationBottomSheet.findViewById<CLMLabel>(R.id.item_location_address_address1).text = lineAddress1
            }
            // set address label 2 = city, postal code
            val lineAddress2 = LocationUtils.prepareAddressLabel(address.postalCode, address.city, "")
            if (!lineAddress2.isNullOrEmpty()) {
                screen_journey_map_locationBottomSheet.findViewById<CLMLabel>(R.id.item_location_address_address2).text = lineAddress2
            }
        }
        // Shows the navigate view, wired to open the location in a maps app through the presenter,
        // when the location has an address; otherwise it is hidden.
        if(location.address != null && "${location.address?.latitude}".isNotEmpty() && "${location.address?.longitude}".isNotEmpty()){
            screen_journey_map_locationBottomSheet.findViewById<LinearLayout>(R.id.item_location_address_navigate_view).visibility = View.VISIBLE
            screen_journey_map_locationBottomSheet.findViewById<LinearLayout>(R.id.item_location_address_navigate_view).setOnClickListener {
                presenter.openMapWithLocation(location)
            }
        } else {
            screen_journey_map_locationBottomSheet.findViewById<LinearLayout>(R.id.item_location_address_navigate_view).visibility = View.GONE
        }
    }

    override fun updateDrivingDistance(drivingDistance : OmvLocationDataContract.Response.OmvGoogleMatrix.OmvDrivingDistance) {
        if (bottomSheetBehavior != null) {
            // Only the first element of the first row is used, and only when its status contains
            // "OK"; otherwise the label keeps its current text.
            if (drivingDistance.rows.isNotEmpty() && drivingDistance.rows[0].elements.isNotEmpty() && drivingDistance.rows[0].elements[0].status.contains("OK")) {
                val distance = drivingDistance.rows[0].elements[0].distance.value
                // The distance value is a string; "1234" is passed on as 1234, and text that does
                // not parse becomes 0 before formatting.
                setLocationDistance(LocationUtils.prepareDistance(distance.toIntOrNull() ?: 0))
            }
        }
    }

    override fun setLocationDistance(distance : String) {
        // The label is made visible even when the text is empty, as it is right after an item tap.
        screen_journey_map_locationBottomSheet.findViewById<CLMLabel>(R.id.item_location_address_distance)?.also {
            it.text = distance
            it.visibility = View.VISIBLE
        }
    }

    override fun clearMap() {
        // Removes everything drawn directly on the map, including route markers, and the cluster
        // manager's items are cleared too.
        googleMap?.clear()
        clusterManager?.clearItems()
    }

    // Keeps only locations whose id is in the nearby list and skips those at latitude and
    // longitude 0.0; with ids 1 and 2 and nearby list [2], only location 2 is added.
    private fun addLocationItems(locations : List<OmvLocationDataContract.OmvLocation>?, nearbyLocations : List<Long>) {
        clusterManager?.let { clusterManager ->
            val items = mutableListOf<OmvMapItem>()
            locations?.forEach { location ->
                if (nearbyLocations.contains(location.id)) {
                    if (location.address?.latitude == 0.0 && location.address?.longitude == 0.0) return@forEach
                    items.add(OmvMapItem(location))
                }
            }
            clusterManager.addItems(items)
            // Runs even when no items were added, so clusters from before are redrawn from the now
            // empty set.
            clusterManager.cluster()
        }
     }

    private fun animateCamaraToItems(mapItems : Collection<OmvMapItem>) {
        // LatLngBounds.Builder.build throws when no point was included, so an empty collection
        // returns here.
        if (mapItems.isEmpty()) {
            return
        }

        val latLngBoundsBuilder : LatLngBounds.Builder = LatLngBounds.builder()
        mapItems.forEach { location ->
            latLngBoundsBuilder.include(location.position)
        }
        val bounds : LatLngBounds = latLngBoundsBuilder.build()
        googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, MAP_BOUNDS_PADDING), MAP_ANIMATION_DURATION, null)
    }

    override fun showRoute(polyline : List<LatLng>) {
        if (polyline.isEmpty()) {
            return
        } else {
            googleMap?.apply {
                val mapPolyline : PolylineOptions = PolylineOptions()
                    .width(10f)
                    .color(ContextCompat.getColor(context, R.color.omvRoutePlannerLine))
                    .visible(true).apply {
                        addAll(polyline)
                    }

                val latLngBoundsBuilder : LatLngBounds.Builder = LatLngBounds.builder()
                polyline.forEach { latLng ->
                    latLngBoundsBuilder.include(latLng)
                }
                val bounds : LatLngBounds = latLngBoundsBuilder.build()
                // The camera fits the whole route with the shared padding, using the default
                // animation length.
                googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, MAP_BOUNDS_PADDING))
                this.addPolyline(mapPolyline)

                if (polyline.isNotEmpty()) {
                    // Start and end markers get zIndex -1 so they draw under other markers.
                    this.addMarker(MarkerOptions().position(polyline.first()).zIndex(-1f).icon(BitmapDescriptorFactory.fromResource(R.drawable.youarehere)))
                    this.addMarker(MarkerOptions().position(polyline.last()).zIndex(-1f).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_route_planner_end_point)))
                }
            }
        }
    }

    override fun setLocationPermissionGranted() {
        // Only records the flag; the location layer itself is turned on by showUserLocation or by
        // onMapReady.
        locationPermissionGranted = true
    }

    private fun getToolbarHeight() : Int {
        return (screen_journey_map_toolbar as CLMToolbar).height
    }

    override fun showProgress() {
        screen_journey_map_progress_bar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        screen_journey_map_progress_bar.visibility = View.GONE
    }
}
