/*
 * Shows one location on a Google map, with its route and a button that hands navigation to the
 * Maps app. inject resolves the presenter and combines two BehaviorSubjects: mapProcessor is fed
 * by onMapReady and stateProcessor by render. Once both hold a value, every new emission from
 * either one adds the location marker and then either draws the route or notifies the presenter.
 * inject must run before initMaps, which uses mapFragment, and the map field is set only in
 * onMapReady. The subscription lives in disposable and is cleared when the view leaves the window.
 */
package com.talronor.clm.mobileapp.location.navigate

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.location.R
import com.talronor.clm.mobileapp.location.map.ClmClusterRenderer
import com.talronor.clm.mobileapp.location.map.ClmMapItem
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class NavigateScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), LocationContract.NavigateScreen, OnMapReadyCallback {

    companion object {

        val ENTRY = Architecture.Navigator.NavigationPoint(
            R.layout.screen_navigate
        )
    }

    /**
     * The fab is looked up on each call, so this must be called after the layout is inflated.
     */
    override fun onFabPressed(): Observable<Any> =
        RxView.clicks(findViewById<FloatingActionButton>(R.id.fab))

    override lateinit var presenter: LocationContract.NavigatePresenter

    private lateinit var map: GoogleMap

    private lateinit var mapFragment: SupportMapFragment

    /**
     * A BehaviorSubject keeps the latest map, so combineLatest receives it whether onMapReady
     * comes before or after the first render.
     */
    private val mapProcessor = BehaviorSubject.create<GoogleMap>()

    private val stateProcessor = BehaviorSubject.create<LocationContract.LocationDetailsState>()

    private val disposable = CompositeDisposable()

    private val imageRenderer: ImageRenderer = context.injector().with { context }.instance()

    override fun inject(fragment: BaseFragment) {
        context.injector().run {
            // The presenter is resolved from a factory keyed by the pair of this screen and its
            // hosting fragment.
            presenter = with(Pair<LocationContract.NavigateScreen, androidx.fragment.app.Fragment>(this@NavigateScreen, fragment)).instance()
        }
        // The map must be a SupportMapFragment child with id map, or this cast throws.
        mapFragment = fragment.childFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment
        // Place the location marker once both the map and the state are available
        Observables.combineLatest(
            mapProcessor,
            stateProcessor
        ) { map, state ->
            try {
            // Each !! throws when the location, its address or either coordinate is null; the
            // catch below then drops that state. As a result, the null check that follows only
            // runs with a non-null location.
            val location = LatLng(
                state.location?.address?.latitude?.toDouble()!!,
                state.location?.address?.longitude?.toDouble()!!
            )
            if (state.location != null) {
                val item = ClmMapItem(state.location!!)
                // first uses the same predicate as any, so it cannot throw once any has returned
                // true.
                if (state.partnerLocations.any {
                        it.partnerCode == state.location!!.partnerCode
                    }) {
                    val image = state.partnerLocations.first {
                        it.partnerCode == state.location!!.partnerCode
                    }
                    item.partnerImageId = image.imageCode.toString()
                }

                ClmClusterRenderer.create(null, context).also {
                    // With partnerImageId "0", a marker without a partner image is added at once.
                    // Otherwise renderImageCustom decides later: one callback adds a marker with
                    // no drawable, and the other passes on the drawable it receives.
                    if (item.partnerImageId != "0") {
                        imageRenderer.renderImageCustom(
                            it.second,
                            item.partnerImageId,
                            {
                                addMarker(map, location, null)
                            },
                            {
                                addMarker(map, location, it)
                            }
                        )
                    } else {
                        addMarker(map, location, null)
                    }
                }
            }
            // The route frames the camera itself. Only when there is no route is the presenter
            // told that the map is shown.
            if (state.polyline.isNotEmpty()) {
                showRoute(state.polyline)
            } else {
                presenter.mapDisplayed()
            }
            } catch (e: Exception) {
                // A state that cannot be placed is skipped; later states are still shown.
            }
        }.subscribeBy(
            onError = { },
            onComplete = { }
        ).addTo(disposable)
    }

    override fun initMaps() {
        mapFragment.getMapAsync(this)
    }

    /**
     * clear, unlike dispose, leaves disposable usable for a later inject.
     */
    override fun onDetachedFromWindow() {
        disposable.clear()
        super.onDetachedFromWindow()
    }

    override fun showRoute(polyline: List<LatLng>) {
        val rectOptions = PolylineOptions()
        rectOptions.color(
            ContextCompat.getColor(
                context,
                R.color.primary_color
            )
        )
        rectOptions.visible(true)
        rectOptions.addAll(polyline)
        // The bounds cover every route point, and the camera keeps 250 px of padding around them.
        // LatLngBounds.Builder.build throws with no points, so callers must pass a non-empty
        // polyline; the combined stream checks this before calling.
        val bounds = LatLngBounds.builder()
        polyline.forEach {
            bounds.include(it)
        }
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 250))
        map.addPolyline(rectOptions)
    }

    override fun moveMapTo(location: LatLng) {
        map.animateCamera(CameraUpdateFactory.newLatLng(location))
    }

    /**
     * Labels are updated and the state reaches the map only when location is non-null. The camera
     * follows lastCurrentPosition whether or not a location is present.
     */
    override fun render(state: LocationContract.LocationDetailsState) {
        if (state.location != null) {
            findViewById<CLMToolbar>(R.id.toolbar)
                .apply {
                    setTitle("Road to ${state.location!!.name}")
                }
            findViewById<CLMLabel>(R.id.name)
                .apply {
                    setText(state.location!!.name)
                }
            findViewById<CLMLabel>(R.id.address)
                .apply {
                    // For example, city "Paris" with a null street gives "Paris, ".
                    setText("${state.location!!.address?.city ?: ""}, ${state.location!!.address?.street ?: ""}")
                }
            stateProcessor.onNext(state)
            findViewById<CLMButton>(R.id.navigate)
                .apply {
                    setOnClickListener {

                        // The URI is built on click from the captured state, as
                        // google.navigation:q=lat,lng. setPackage limits the intent to the Google
                        // Maps app.
                        val gmmIntentUri = Uri.parse(
                            "google.navigation:q=" +
                                "${state.location?.address?.latitude}," +
                                "${state.location?.address?.longitude}"
                        )
                        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                        mapIntent.setPackage("com.google.android.apps.maps")
                        ContextCompat.startActivity(context, mapIntent, null)
                    }
                }
            // The partner logo is rendered, with a placeholder, only when a partner matches the
            // location's partnerCode.
            state.partnerLocations.firstOrNull {
                it.partnerCode == state.location?.partnerCode
            }.also { partner ->
                if (partner != null) {
                    imageRenderer.render(
                        findViewById<CLMTintableImageView>(R.id.partnerLogo),
                        partner.imageCode.toString(),
                        placeholder = R.drawable.placeholder
                    )
                }
            }
            findViewById<CLMLabel>(R.id.distance)
                .setText(
                    ClmTextUtils.getNumberFormattedString(
                        state.distance,
                        suffix = resources.getString(

                            R.string.labels_cma_core_common_unit_distance
                        )
                    )
                )
        }
        val lastPosition = state.lastCurrentPosition
        // moveMapTo reads the lateinit map, so this branch needs onMapReady to have run first.
        if (lastPosition != null && findViewById<View>(R.id.location) != null) {
            moveMapTo(lastPosition)
        }
    }

    /**
     * The icon is the bitmap in the first element of the pair from ClmClusterRenderer.create,
     * built from the given drawable or from null.
     */
    private fun addMarker(map: GoogleMap, latLng: LatLng, it: Drawable?) {
        map.addMarker(
            MarkerOptions().position(latLng).icon(
                BitmapDescriptorFactory.fromBitmap(
                    ClmClusterRenderer.create(
                        it,
                        context
                    ).first
                )
            )
        )
    }

    /**
     * The map field is stored before emitting to mapProcessor, because the combined stream calls
     * showRoute, which reads this.map. Enabling the my-location layer requires location permission
     * to be granted. Its button and the map toolbar are hidden.
     */
    override fun onMapReady(map: GoogleMap) {
        this.map = map
        map.isMyLocationEnabled = true
        map.uiSettings.isMyLocationButtonEnabled = false
        map.uiSettings.isMapToolbarEnabled = false
        mapProcessor.onNext(map)
    }
}
