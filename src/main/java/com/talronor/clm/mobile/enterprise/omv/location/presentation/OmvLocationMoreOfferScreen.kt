/*
 * Shows locations as clustered map markers, with a bottom sheet that holds the selected location's
 * details, inside a CoordinatorLayout that serves as the location view for a presenter. inject
 * gets the presenter and image renderer from the injector and asks for the map asynchronously.
 * onMapReady then configures the map and the cluster manager and ends with presenter.renderView().
 * render switches the empty-filter state and the filter icon, and does map work only once
 * googleMap is set. Tapping a marker dims every marker, highlights the tapped one and opens the
 * sheet; hiding the sheet restores marker alpha and makes the presenter clear the driving
 * distance.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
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
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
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
 * Holds the map and sheet state between callbacks; presenter is lateinit, so the sheet callback
 * and the marker listeners need inject to have run before they fire.
 */
class OmvLocationMoreOfferScreen @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr), OmvLocationContract.OmvLocationView, OnMapReadyCallback,
        GoogleMap.OnMapClickListener {

    companion object {
        /**
         * Navigation point tied to this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_location_more_offer_omv)
    }

    /**
     * Camera animation time in milliseconds, used by moveMapWithAnimationTo and
     * animateCamaraToItems.
     */
    private val MAP_ANIMATION_DURATION = 500

    /**
     * Zoom used when moveMapTo or moveMapWithAnimationTo receive a null zoom.
     */
    private val MAP_DEFAULT_ZOOM = 15f

    /**
     * Wider zoom, used only for the configured fallback coordinates in render.
     */
    private val MAP_INIT_ZOOM = 7f

    /**
     * Padding around the bounds when the camera fits a group of items, read from the context when
     * the view is built.
     */
    private val MAP_BOUNDS_PADDING = LocationUtils.mapBoundsPadding(context)
    /**
     * Bottom padding passed to GoogleMap.setPadding, which takes pixels.
     */
    private val MAP_BOTTOM_PADDING = 32

    override lateinit var presenter: OmvLocationContract.OmvLocationPresenter

    /**
     * Null until initBottomSheet runs; every use goes through ?., so calls before that do nothing.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * Null until inject asks the presenter; only true turns on the my-location layer in
     * onMapReady.
     */
    private var locationPermissionGranted: Boolean? = null

    /**
     * Created in setupMap, so before the map is ready hideBottomLayout and clearMap skip marker
     * work.
     */
    private var clusterManager: ClusterManager<OmvMapItem>? = null

    private var mapFragment: SupportMapFragment? = null

    /**
     * Set in onMapReady; render stops early while it is null.
     */
    private var googleMap: GoogleMap? = null

    private lateinit var imageRenderer: ImageRenderer

    override fun init() {
        super.init()
        initToolbar()
        initBottomSheet()
    }

    private fun initToolbar() {
        findViewById<CLMToolbar>(R.id.screen_location_q8_toolbar).setState(ToolbarContract.State.BACK)
    }

    private fun initBottomSheet() {
        // The behavior belongs to the sheet's ConstraintLayout; its callback only reacts to state
        // changes, and onSlide is left empty.
        bottomSheetBehavior = BottomSheetBehavior.from<View>(findViewById<ConstraintLayout>(R.id.locationBottomSheet)).apply {
            setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(p0: View, p1: Float) {
                }

                // Every route to the hidden state, whether the user drags the sheet or
                // hideBottomLayout runs, makes the presenter clear the driving distance.
                override fun onStateChanged(p0: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        presenter.clearDrivingDistance()
                    }
                }
            })
        }
        // The sheet starts hidden until a marker is tapped.
        hideBottomLayout()
    }

    override fun hideBottomLayout() {
        // Skips the work when the sheet is already hidden; otherwise it hides the sheet and sets
        // every marker back to full alpha after a marker tap dimmed them to 0.5.
        if (bottomSheetBehavior?.state != BottomSheetBehavior.STATE_HIDDEN) {
            // A bottom sheet only accepts STATE_HIDDEN when it is hideable.
            bottomSheetBehavior?.isHideable = true
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            clusterManager?.markerCollection?.markers?.forEach { it.alpha = 1f }
        }
    }

    override fun inject(fragment: BaseFragment) {
        // The presenter is built from a view and fragment pair, which ties it to this view and to
        // the fragment that hosts it.
        presenter = context.injector()
                .with<Pair<OmvLocationContract.OmvLocationView, Fragment>>(this to fragment)
                .instance()
        imageRenderer = context.injector().with<Fragment>(fragment).instance()
        // as? gives null if the child fragment is missing or not a SupportMapFragment; then
        // getMapAsync is never called and onMapReady never runs.
        mapFragment = fragment.childFragmentManager
                .findFragmentById(R.id.screen_location_q8_map) as? SupportMapFragment
        mapFragment?.getMapAsync(this)
        findViewById<FloatingActionButton>(R.id.screen_location_q8_location_button)
                .setOnClickListener { presenter.myLocationClicked() }
        // Read here so that onMapReady, which runs later, can decide whether to show the user's
        // location.
        locationPermissionGranted = presenter.isLocationPermissionGranted()
    }

    override fun onSearchPressed(): Observable<Any> {
        return RxView.clicks(findViewById<ConstraintLayout>(R.id.screen_location_q8_search_root))
    }

    override fun onFavouritePressed(): Observable<Any> {
        // Never emits, so the favourite action does nothing on this screen.
        return Observable.never()
    }

    override fun onFilterIconPressed(): Observable<Any> {
        return RxView.clicks(findViewById<CLMTintableImageView>(R.id.screen_location_q8_filter_icon))
    }

    override fun onJourneyIconPressed(): Observable<Any> {
        return RxView.clicks(findViewById<FloatingActionButton>(R.id.screen_location_q8_journey_button))
    }

    override fun render(state: OmvLocationContract.OmvLocationViewState) {
        // The empty view shows only when a filter is active and nothing matches. For example,
        // activeFilter 2 with no locations hides the map and both buttons, while activeFilter 0
        // with no locations keeps the map.
        if (state.activeFilter > 0 && state.locations.isEmpty()) {
            mapFragment?.view?.visibility = View.GONE
            findViewById<FloatingActionButton>(R.id.screen_location_q8_location_button).hide()
            findViewById<FloatingActionButton>(R.id.screen_location_q8_journey_button).hide()
            findViewById<ConstraintLayout>(R.id.emptyFilterLocation).visibility = View.VISIBLE
        } else {
            mapFragment?.view?.visibility = View.VISIBLE
            findViewById<FloatingActionButton>(R.id.screen_location_q8_location_button).show()
            findViewById<FloatingActionButton>(R.id.screen_location_q8_journey_button).show()
            findViewById<ConstraintLayout>(R.id.emptyFilterLocation).visibility = View.GONE
        }
        // The filled icon marks any active filter count above zero.
        if (state.activeFilter > 0) {
            findViewById<CLMTintableImageView>(R.id.screen_location_q8_filter_icon)
                    .setImageDrawable(context.getDrawable(R.drawable.ic_filter))
        } else {
            findViewById<CLMTintableImageView>(R.id.screen_location_q8_filter_icon)
                    .setImageDrawable(context.getDrawable(R.drawable.ic_filter_empty))
        }

        if (googleMap == null) return

        if (state.refreshLocation) {
            // All items are fitted only when showAllLocation is set and no marker was selected
            // before. With a lastSelectedPosition the items are reclustered and the presenter
            // places the camera instead.
            addLocationItems(state.locations, state.showAllLocation && state.lastSelectedPosition == null)
        }
        // With no current location, no selection and no show-all, the camera jumps to the
        // configured coordinates at zoom 7.
        if (state.currentLocation == null && state.lastSelectedPosition == null && !state.showAllLocation) {
            val config = context.injector().kodein.instance<OmvLocationContract.OmvLocationConfiguration>()
            moveMapTo(LatLng(config.unknownLatitude, config.unknownLongitude), MAP_INIT_ZOOM)
        }
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = setupMap(map)
        // Uses the value read in inject or set later through setLocationPermissionGranted.
        if (locationPermissionGranted == true) {
            showUserLocation()
        }
        presenter.renderView()
    }

    override fun onMapClick(p0: LatLng?) {
        hideBottomLayout()
    }

    /**
     * Lint's permission check is suppressed; the call depends on the callers only running it once
     * permission is known.
     */
    @SuppressLint("MissingPermission")
    override fun showUserLocation() {
        googleMap?.isMyLocationEnabled = true
    }

    override fun onMapDestroy() {
        // Turns off the location layer and removes this view as the click listener.
        googleMap?.let {
            it.isMyLocationEnabled = false
            it.setOnMapClickListener(null)
        }
    }

    private fun setupMap(googleMap: GoogleMap): GoogleMap {
        googleMap.uiSettings?.isMyLocationButtonEnabled = false
        googleMap.uiSettings?.isMapToolbarEnabled = false
        // The top padding is the search bar's height when the map becomes ready, so map content
        // starts below the bar; the height is 0 if the bar has not been laid out yet.
        googleMap.setPadding(0, getSearchViewHeight(), 0, MAP_BOTTOM_PADDING)

        googleMap.setOnMapClickListener(this)
        // The cluster manager listens for camera idle, so it reclusters when the camera stops, and
        // it handles marker clicks, passing them to the cluster and item listeners below.
        clusterManager = ClusterManager<OmvMapItem>(context, googleMap).apply {
            renderer = OmvClusterRenderer(this@OmvLocationMoreOfferScreen.context, googleMap, this)
            googleMap.setOnCameraIdleListener(this)
            googleMap.setOnMarkerClickListener(this)
            // A cluster tap fits the camera to that cluster's items and closes the sheet;
            // returning true uses up the event.
            setOnClusterClickListener {
                animateCamaraToItems(it.items)
                hideBottomLayout()
                true
            }
            setOnClusterItemClickListener {
                // This cast holds because renderer is set to an OmvClusterRenderer a few lines
                // above.
                val renderer = this.renderer as OmvClusterRenderer

                presenter.getDrivingDistance(it.position)
                // Saves the position and current zoom; a later render with lastSelectedPosition
                // set then skips fitting all items.
                presenter.setLastSelectedPosition(it.position, googleMap.cameraPosition?.zoom)
                // Keeps the current zoom; a null cameraPosition zoom falls back to 15.
                moveMapWithAnimationTo(it.position, googleMap.cameraPosition?.zoom)
                // All markers are dimmed before the tapped item is marked selected and redrawn
                // through the renderer.
                markerCollection.markers.forEach { marker ->
                    marker.alpha = 0.5f
                }
                it.isSelected = true
                val marker = renderer.getMarker(it)
                renderer.onClusterItemChange(it, marker)

                // Uses R.drawable.location as the fallback image for the location type.
                imageRenderer.render(findViewById<CLMTintableImageView>(R.id.screen_location_q8_location_image),
                        presenter.getLocationImageId(it.location.type), R.drawable.location)

                setupLocationDetails(it.location)

                showBottomLayout()

                true
            }
        }
        return googleMap
    }

    override fun moveMapToLocationWithNearestLocation(currentLocation: LatLng,
            locations: List<OmvLocationDataContract.OmvLocation>) {
        // The locations list is not used; the camera only jumps to the current location at zoom
        // 15.
        moveMapTo(currentLocation, null)
    }

    override fun moveMapTo(location: LatLng, zoom: Float?) {
        val cameraPositionBuilder = CameraPosition.Builder()
                .zoom(zoom ?: MAP_DEFAULT_ZOOM)
                .target(location)
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPositionBuilder.build())
        // Jumps without animation; it does nothing before the map is ready.
        googleMap?.moveCamera(cameraUpdate)
    }

    override fun moveMapWithAnimationTo(location: LatLng, zoom: Float?) {
        val cameraPositionBuilder = CameraPosition.Builder()
                .zoom(zoom ?: MAP_DEFAULT_ZOOM)
                .target(location)
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPositionBuilder.build())
        // Same target and zoom rules as moveMapTo, animated over 500 ms.
        googleMap?.animateCamera(cameraUpdate, MAP_ANIMATION_DURATION, null)
    }

    private fun addLocationItems(locations: List<OmvLocationDataContract.OmvLocation>, showAll: Boolean) {
        // Removes every marker from the map before the cluster items are rebuilt.
        googleMap?.clear()
        clusterManager?.let { clusterManager ->
            // Locations at 0.0/0.0 have no real coordinates and are left off the map
            val mapItems = locations.mapNotNull {
                if (it.address?.latitude == 0.0 && it.address?.longitude == 0.0) null
                else OmvMapItem(it)
            }
            // Old items are cleared so that repeated refreshes do not add duplicates.
            clusterManager.clearItems()
            clusterManager.addItems(mapItems)
            // When fitting is requested, an empty filtered list falls through to the else branch.
            // cluster() is called there because addItems alone does not redraw, and the presenter
            // then picks the last or the user's position.
            if (showAll && mapItems.size > 0) animateCamaraToItems(mapItems)
            else {
                clusterManager.cluster()
                presenter.lastOrMyPosition()
            }
        }
    }

    private fun animateCamaraToItems(mapItems: Collection<OmvMapItem>) {
        // An empty collection leaves the camera where it is.
        if (mapItems.isNotEmpty()) {
            val builder = LatLngBounds.builder()
            for (mapItem in mapItems) builder.include(mapItem.position)
            val bounds = builder.build()
            googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, MAP_BOUNDS_PADDING),
                    MAP_ANIMATION_DURATION, null)
        }
    }

    override fun showBottomLayout() {
        // Collapsed is the peeked state; isHideable stays true, so the sheet can still be dragged
        // away.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Every label lookup uses ?. on the result, so a missing view is skipped.
     */
    fun setupLocationDetails(location: OmvLocationDataContract.OmvLocation) {
        findViewById<ConstraintLayout>(R.id.locationBottomSheet)
                .findViewById<CLMLabel>(R.id.screen_location_q8_location_title)
                ?.setText(location.name)

        findViewById<ConstraintLayout>(R.id.locationBottomSheet)
                .findViewById<CLMLabel>(R.id.screen_location_q8_location_open)
                ?.setText(LocationUtils.openingStateName(location, context))

        // The address labels are cleared first and written only from an address.
        findViewById<ConstraintLayout>(R.id.locationBottomSheet)
                .findViewById<CLMLabel>(R.id.screen_location_q8_location_street)
                ?.setText("")
        findViewById<ConstraintLayout>(R.id.locationBottomSheet)
                .findViewById<CLMLabel>(R.id.screen_location_q8_zip_code_city)
                ?.setText("")
        // With no address, both address labels stay blank.
        location.address?.let {
            findViewById<ConstraintLayout>(R.id.locationBottomSheet)
                    .findViewById<CLMLabel>(R.id.screen_location_q8_location_street)
                    ?.setText(it.street)
            val zipCodeCity = buildString {
                // A null result from prepareAddressLabel leaves the string empty, so the zip and
                // city label stays cleared.
                LocationUtils.prepareAddressLabel(it.postalCode, it.city, it.countryName)?.let { append(it) }
            }
            if (zipCodeCity.isNotEmpty()) {
                findViewById<ConstraintLayout>(R.id.locationBottomSheet)
                        .findViewById<CLMLabel>(R.id.screen_location_q8_zip_code_city)
                        ?.setText(zipCodeCity)
            }
        }
        // The listeners are replaced on each selection, so they always act on the last tapped
        // location.
        findViewById<ConstraintLayout>(R.id.locationBottomSheet)
                .findViewById<CLMTintableImageView>(R.id.screen_location_q8_navigate_button)
                ?.setOnClickListener {
                    presenter.openMapWithLocation(location)
                }
        findViewById<ConstraintLayout>(R.id.locationBottomSheet)
                .findViewById<ConstraintLayout>(R.id.screen_location_q8_details)
                ?.setOnClickListener {
                    presenter.navigateToDetails(location.id)
                }
    }

    override fun clearMap() {
        // Clears the drawn markers and the cluster items together, so the next cluster pass does
        // not draw them again.
        googleMap?.clear()
        clusterManager?.clearItems()
    }

    override fun setLocationPermissionGranted() {
        // Only read in onMapReady, so it matters only if it is set before the map is ready.
        locationPermissionGranted = true
    }

    /**
     * Returns 0 before the search bar is laid out.
     */
    private fun getSearchViewHeight() = findViewById<ConstraintLayout>(R.id.screen_location_q8_search_root).height

    override fun showProgress() {
        // The progress bar sits in the same layout and only its visibility changes.
        findViewById<ProgressBar>(R.id.screen_location_q8_progress_bar).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<ProgressBar>(R.id.screen_location_q8_progress_bar).visibility = View.GONE
    }
}
