/*
 * A map screen view that draws clustered location markers once it has both a Google map and a
 * location state. inject resolves the presenter, parent screen and permissions and asks the map
 * fragment for its map; onMapReady and render each push into a BehaviorSubject, and init combines
 * the two so setupMap runs on every new map or state once both exist. setupMap builds one cluster
 * manager whose item clicks update the shared state, move the camera and open the parent's bottom
 * sheet. Subscriptions are cleared when the view leaves the window.
 */
package com.talronor.clm.mobileapp.location.map

import android.Manifest
import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.permissions.Permissions
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.location.LocationUtils
import com.talronor.clm.mobileapp.location.R
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.ClusterManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.lang.ref.WeakReference

class LocationMapScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr), LocationContract.LocationMapScreen, OnMapReadyCallback {

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_location_map)
        private const val MAP_BOUNDS_PADDING = 150
        private const val MAP_ANIMATION_DURATION = 500
        private const val MAP_DEFAULT_ZOOM = 15.0f
    }

    override lateinit var presenter: LocationContract.LocationMapPresenter
    private val disposable = CompositeDisposable()
    private var mClusterManager: ClusterManager<ClmMapItem>? = null
    /**
     * A BehaviorSubject keeps the latest map, so a map that arrives before the first state is not
     * lost.
     */
    private val map: BehaviorSubject<GoogleMap> = BehaviorSubject.create()
    /**
     * Holds the latest state for the same reason, so a state rendered before the map is ready is
     * replayed once the map arrives.
     */
    private val state: BehaviorSubject<LocationContract.LocationState> = BehaviorSubject.create()
    private lateinit var parentView: LocationContract.LocationScreen
    lateinit var permission: Permissions

    override fun init() {
        super.init()
        // combineLatest emits only after both subjects have a value, then again on each later
        // emission from either one. The empty onError means errors from setupMap end this
        // subscription without surfacing.
        Observable.combineLatest<GoogleMap, LocationContract.LocationState, Unit>(map, state, BiFunction { googleMap, state ->
            setupMap(state, googleMap)
        })
                .subscribeBy(onError = { }, onComplete = { })
                .addTo(disposable)
    }

    override fun inject(fragment: BaseFragment) {
        // The presenter is resolved with this view and the fragment passed together as the
        // injection argument.
        presenter = context.injector().with(Pair<LocationContract.LocationMapScreen, androidx.fragment.app.Fragment>(this, fragment)).instance()
        // The parent fragment's view must implement LocationScreen; the cast fails otherwise.
        parentView = fragment.parentFragment?.view as LocationContract.LocationScreen
        val mapFragment: SupportMapFragment? = fragment.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // The map arrives later through onMapReady; if no map fragment is found, no map is ever
        // emitted and setupMap never runs.
        mapFragment?.getMapAsync(this)
        permission = context.injector().instance()
    }

    override fun onDetachedFromWindow() {
        // clear disposes the combined subscription but leaves the container usable for a later
        // init.
        disposable.clear()
        super.onDetachedFromWindow()
    }

    override fun onMapReady(map: GoogleMap) {
        this.map.onNext(map)
    }

    private fun setupMap(state: LocationContract.LocationState?, googleMap: GoogleMap?) {
        // The blue my-location layer follows the coarse-location permission on every emission.
        googleMap?.isMyLocationEnabled = permission.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
        setMyLocation(googleMap, state)
        state?.locationDetails?.let { parentView.bottomSheetController.setDetailsLocation(it) }
        // The cluster manager is only (re)built while it holds no items
        if (mClusterManager == null || mClusterManager!!.algorithm.items.isEmpty()) {
            // Building needs a map and at least one location. For example, a first state with an
            // empty list builds nothing, and the next emission tries again.
            if (state != null && !state.locations.isEmpty() && googleMap != null) {
                val clusterManager = ClusterManager<ClmMapItem>(context, googleMap)
                mClusterManager = clusterManager
                val renderer = ClmClusterRenderer(context, googleMap, clusterManager)
                clusterManager.setRenderer(renderer)

                clusterManager.setOnClusterItemClickListener {
                    // lastSelectedPosition is set only when LocationUtils.isHaveCoordinates
                    // accepts both address values.
                    if (LocationUtils.isHaveCoordinates(it.location.address?.latitude, it.location.address?.longitude)) {
                        state.lastSelectedPosition = LatLng(
                                it.location.address?.latitude!!.toDouble(),
                                it.location.address?.longitude!!.toDouble())
                    }
                    // The camera centres on the item but keeps the current zoom. Saving that zoom
                    // into the state lets renderCluster restore the same view later.
                    moveMapWithAnimationTo(it.position, googleMap.cameraPosition?.zoom, googleMap)
                    state.zoom = googleMap.cameraPosition?.zoom
                    parentView.bottomSheetController.setDetailsView(WeakReference<ClmMapItem>(it), true)
                    presenter.getLocationDetails(WeakReference<ClmMapItem>(it))
                    parentView.bottomSheetController.show()
                    // Returning true marks the click as handled, so the map's default marker
                    // behaviour does not run.
                    true
                }

                // Clicking a cluster zooms to fit all of its items instead of opening details.
                clusterManager.setOnClusterClickListener {
                    animateCameraToItems(it.items, googleMap)
                    true
                }
                // The cluster manager reclusters when the camera goes idle and receives marker
                // clicks to dispatch to the listeners above.
                googleMap.setOnCameraIdleListener(clusterManager)
                googleMap.setOnMarkerClickListener(clusterManager)
                renderCluster(state, googleMap)
            }
        }
    }

    private fun setMyLocation(googleMap: GoogleMap?, state: LocationContract.LocationState?) {
        // currentLocation is recorded only when the layer is enabled and the map already has a
        // fix.
        if (googleMap != null && googleMap.isMyLocationEnabled && googleMap.myLocation != null && state != null) {
            state.currentLocation = LatLng(googleMap.myLocation.latitude, googleMap.myLocation.longitude)
        }
    }

    private fun animateCameraToItems(mapItems: Collection<ClmMapItem>, map: GoogleMap?) {
        // The early return is needed because LatLngBounds.Builder.build throws when no point has
        // been included.
        if (mapItems.isEmpty())
            return
        val builder = LatLngBounds.builder()
        for (item in mapItems) {
            builder.include(item.position)
        }
        val bounds = builder.build()
        map?.animateCamera(
                CameraUpdateFactory.newLatLngBounds(bounds, MAP_BOUNDS_PADDING),
                MAP_ANIMATION_DURATION, null)
    }

    private fun moveMapWithAnimationTo(location: LatLng, zoom: Float?, googleMap: GoogleMap?) {
        val builder = CameraPosition.Builder()
        // A missing zoom falls back to 15.
        builder.zoom(zoom ?: MAP_DEFAULT_ZOOM)
        builder.target(location)
        googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(builder.build()), MAP_ANIMATION_DURATION, null)
    }

    override fun render(state: LocationContract.LocationState) {
        this.state.onNext(state)
    }

    private fun renderCluster(state: LocationContract.LocationState?, map: GoogleMap?) {
        if (state != null && mClusterManager != null) {
            val locationItems = ArrayList<ClmMapItem>()
            // One map item is made per location. Its partner image comes from the first partner
            // location with the same partnerCode.
            state.locations.forEach {
                val mapItem = ClmMapItem(it)
                val partnerLocations = state.partnerLocations
                if (partnerLocations.any { partner -> partner.partnerCode == it.partnerCode }) {
                    val partnerLocation = partnerLocations.first { partner -> partner.partnerCode == it.partnerCode }
                    mapItem.partnerImageId = partnerLocation.imageCode
                }
                if (state.currentLocation != null) {
                    // A known current location turns the my-location layer on, whatever the
                    // permission check set earlier.
                    map!!.isMyLocationEnabled = true
                    mapItem.customerLocation = state.currentLocation
                }
                locationItems.add(mapItem)
            }
            // Clearing before adding replaces the whole item set instead of appending duplicates.
            mClusterManager?.clearItems()
            mClusterManager?.addItems(locationItems)
            setMyLocation(map, state)
            // The camera prefers the last selected marker with its saved zoom and otherwise falls
            // back to the current location.
            if (state.lastSelectedPosition != null && state.zoom != null && map != null) {
                moveMapWithAnimationTo(state.lastSelectedPosition!!, state.zoom, map)
            } else if (state.currentLocation != null) {
                currentLocation(state, map)
            }
        }
    }

    private fun currentLocation(state: LocationContract.LocationState, map: GoogleMap?) {
        val builder = CameraPosition.Builder()
        builder.zoom(state.zoom ?: MAP_DEFAULT_ZOOM)
        builder.target(state.currentLocation)
        // The camera jumps here without animation, using the state's zoom or 15.
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(state.currentLocation, state.zoom ?: MAP_DEFAULT_ZOOM))
    }
}
