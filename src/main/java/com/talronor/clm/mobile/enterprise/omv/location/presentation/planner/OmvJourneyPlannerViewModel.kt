/*
 * Drives a journey-planner screen by keeping one immutable view state and replacing it with
 * modified copies as user choices and asynchronous results arrive. Start and destination come
 * either from Places results or from stored recent searches, and a change to one end while the
 * other is set raises shouldPlanJourney. planJourney fetches a route polyline and then marks which
 * loaded locations lie within a distance of that route. The location list is reloaded at
 * construction, when the route-planner filter listener fires and when a remote radius parameter
 * differs from the current radius. Every Rx subscription is added to the shared disposables
 * collection.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.planner

import android.app.Application
import android.location.Location
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract
import com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvRecentlySearchLocation
import com.talronor.clm.mobile.enterprise.omv.location.presentation.planner.filter.OmvJourneyPlannerFilterViewModel
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.FilterType
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.location.R
import com.github.salomonbrys.kodein.instance
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.maps.android.PolyUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.Date


class OmvJourneyPlannerViewModel(app: Application) :
    BaseViewModel<OmvLocationContract.OmvJourneyPlannerViewState>(app), OmvLocationContract.OmvJourneyPlannerViewModel {


    override fun getDefaultViewState() =
        OmvLocationContract.OmvJourneyPlannerViewState()

    /**
     * Kept as a property because planJourney passes its application context to the directions
     * request.
     */
    val app :Application = app

    /**
     * Handle of the latest nearby-filter run, so that a new run can cancel the previous one before
     * it writes stale ids into the state.
     */
    private var nearbyLocationDisposable: Disposable? = null
    private val directionsUseCase: OmvLocationContract.OmvDirectionsUseCase = app.injector.instance()
    /**
     * The same key initializes Places and is sent with every directions request.
     */
    private val apiKey: String = app.resources.getString(R.string.google_maps_key)
    private val locationUseCase: OmvLocationContract.OmvLocationUseCase = app.injector.instance()
    /**
     * Tolerance in metres around the route polyline, used when no around-route filter is active;
     * getParameters may replace it.
     */
    private var nearbyRadius : Int = 10_000 // in meters
    private val LOCATION_NEARBY_RADIUS = "LOCATION_NEARBY_RADIUS"
    /**
     * saveSearchLocation overwrites the oldest entry only when more than this many are stored,
     * that is, from 10 saved searches onward.
     */
    private val RECENTLY_SEARCHES_SIZE = 9

    private val parametersUseCase: ParametersContract.ParametersUseCase = app.injector.instance()
    private var listener : FilterListener? = null


    /**
     * Places is initialized with the key before any other work; the recent-searches subscription
     * replaces the stored list on every emission.
     */
    init {

        Places.initialize(app.applicationContext, apiKey)
        getCurrentLocation(false)

        refreshLocations()
        locationUseCase.getRecentlySearchLocations().subscribeWith(ViewModelObserver(this, showLoader = false) { locations: List<OmvLocationDataContract.OmvRecentlySearchLocation> ->
            state = state.copy(recentlySearches = locations)
        }).addTo(disposables)

        listener = FilterListener()
        // The non-null assertion holds because the listener is assigned on the line above.
        addFilterListener(FilterType.LOCATION_ROUTE_PLANNER, listener!!)
        getParameters()

    }

    private fun getParameters() {
        parametersUseCase.getParameter(LOCATION_NEARBY_RADIUS).subscribeWith(
                ViewModelObserver(this, showLoader = false) {
                    // A missing or null value leaves the radius alone. For example, a value of
                    // 5000 while the radius is 10000 sets the radius to 5000 and reloads the list,
                    // and 10000 triggers nothing.
                    it.value?.value?.toInt()?.let {
                        if (it != nearbyRadius){
                            nearbyRadius = it
                            refreshLocations()
                        }
                    }

                }
            ).addTo(disposables)
    }



    companion object {
        // in meters
        const val DEFAULT_LOCATION_RADIUS: Int = 10_000
    }


    /**
     * shouldPlanJourney is set only when the start name actually changes and a destination exists:
     * with from "A" and to "B", choosing "C" sets it and choosing "A" again clears it.
     */
    override fun onPlaceFromSelected(place: Place?) {
        place?.let {
            val nextState = state.copy(
                from = place.name.toString(),
                fromPosition = place.latLng,
                shouldPlanJourney = state.from != place.name.toString() && state.to.isNotBlank()
            )
            state = nextState
        } ?: run {
            val nextState = state.copy(
                from = "",
                fromPosition = null
            )
            state = nextState
        }
    }

    /**
     * Mirrors the start selection: a changed destination name asks for planning only when a start
     * is already set.
     */
    override fun onPlaceToSelected(place: Place?) {
        place?.let {
            val nextState = state.copy(
                to = place.name.toString(),
                toPosition = place.latLng,
                shouldPlanJourney = state.to != place.name.toString() && state.from.isNotBlank()
            )
            state = nextState
        } ?: run {
            val nextState = state.copy(
                to = "",
                toPosition = null
            )
            state = nextState
        }
    }

    /**
     * Same rule as the Place overload, with the position built from the stored coordinates.
     */
    override fun onPlaceFromSelected(recentlySearch: OmvLocationDataContract.OmvRecentlySearchLocation) {
        val nextState = state.copy(
            from = recentlySearch.name,
            fromPosition = LatLng(recentlySearch.latitude, recentlySearch.longitude),
            shouldPlanJourney = state.from != recentlySearch.name && state.to.isNotBlank()
        )
        state = nextState
    }

    override fun onPlaceToSelected(recentlySearch: OmvLocationDataContract.OmvRecentlySearchLocation) {
        val nextState = state.copy(
            to = recentlySearch.name,
            toPosition = LatLng(recentlySearch.latitude, recentlySearch.longitude),
            shouldPlanJourney = state.to != recentlySearch.name && state.from.isNotBlank()
        )
        state = nextState
    }

    override fun saveSearchLocation(place: Place?) {
        // The next id is always fetched, but only the new-entry branch uses it; the other branches
        // keep an existing id.
        locationUseCase.getNextId().flatMapCompletable {
            val savedSearches = state.recentlySearches
            // Entries are matched by name only, so a place with a known name just gets its date
            // refreshed.
            if (savedSearches.any { it.name == place?.name } ) {
                val location = savedSearches.first { it.name == place?.name }
                locationUseCase.saveRecentlySearchDate(location, Date())
            } else if (savedSearches.size > RECENTLY_SEARCHES_SIZE) {
                // the oldest search is overwritten
                val locationId = savedSearches.minByOrNull { it.date }!!.id
                // Reuses the id of the entry with the oldest date so the new search replaces it;
                // minByOrNull cannot return null here because the list has more than nine entries.
                val location = OmvRecentlySearchLocation(
                    name = place?.name ?: "",
                    address = place?.address ?: "",
                    latitude = place?.latLng?.latitude ?: 0.0,
                    longitude = place?.latLng?.longitude ?: 0.0,
                    date = Date()
                ).apply { id = locationId }
                locationUseCase.saveRecentlySearch(location)

            } else {
                // Missing place fields fall back to defaults, and the entry takes the freshly
                // fetched id.
                val location = OmvRecentlySearchLocation(
                    name = place?.name ?: "",
                    address = place?.address ?: "",
                    latitude = place?.latLng?.latitude ?: 0.0,
                    longitude = place?.latLng?.longitude ?: 0.0,
                    date = Date()
                ).apply { id = it }
                locationUseCase.saveRecentlySearch(location)
            }
        }.subscribeWith(
            ViewModelCompletableObserver(this, false) {
            }
        ).addTo(disposables)
    }

    /**
     * Selecting a stored search only refreshes its date, which moves it out of the oldest slot.
     */
    override fun saveSearchLocation(recentlySearch: OmvLocationDataContract.OmvRecentlySearchLocation) {
        locationUseCase.saveRecentlySearchDate(recentlySearch, Date())
            .subscribeWith(
                ViewModelCompletableObserver(this)
            ).addTo(disposables)
    }

    override fun planJourney() {

        // Without both positions no request is made; flags are reset so the view does not keep
        // asking for a plan.
        if (state.fromPosition == null || state.toPosition == null) {
            state = state.copy(
                isRouteSet = false,
                shouldPlanJourney = false
            )

        } else {
            // shouldPlanJourney is cleared before the request so the view does not start a second
            // plan while this one runs.
            state = state.copy(
                showProgress = true,
                isRouteSet = false,
                shouldPlanJourney = false
            )

            // These lets re-read the state just written; copy kept both positions, so they are
            // non-null here.
            state.fromPosition?.let { start ->
                state.toPosition?.let { end ->

                    directionsUseCase.getDirectionsPolylinePoints(start, end, apiKey, app.applicationContext)
                        .subscribeWith(ViewModelSingleObserver(this, false) {
                            state = state.copy(
                                renderView = true,
                                isRouteSet = true,
                                refreshLocation = true,
                                directionsDetails = it
                            )

                            // Filters only the locations already in the state; a list loaded later
                            // is not filtered against this route until the next plan.
                            filterNearbyLocationsInBackground(state.locations)
                        })
                        .addTo(disposables)
                }
            }
        }
    }


    /**
     * Resets the route flags so a finished result is not rendered again; nearbyLocationIds and
     * directionsDetails stay in the state.
     */
    override fun clearSuccessPlanJourney() {
        state = state.copy(
            showProgress = false,
            renderView = false,
            isRouteSet = false,
            nearbyLocationsFiltered = false
        )
    }

    override fun setRenderView() {
        state = state.copy(
            renderView = true
        )
    }

    /**
     * Registered in init for the route-planner filter type; each change reloads the list with the
     * new predicate and active count.
     */
    inner class FilterListener : BaseViewModel.FilterChangeListener{
        override fun onFilterChanged() {
            refreshLocations()
        }
    }
    override fun getCurrentLocation(withAnimation: Boolean) {
        locationUseCase.getLastLocation().subscribeWith(object : DisposableSingleObserver<Location>() {
            override fun onSuccess(location: Location) {
                state = state.copy(
                    currentLocation = LatLng(location.latitude, location.longitude),
                    renderView = true
                )
            }

            // A failed lookup clears any previous position and marks the view as not needing a
            // render.
            override fun onError(e: Throwable) {
                state = state.copy(
                    currentLocation = null,
                    renderView = false
                )
            }
        }).addTo(disposables)
    }

    private fun refreshLocations() {
        // Counted before subscribing, so activeFilter reflects the filters at call time; with no
        // filter entry the count is 0 and the predicate passed is null.
        val activeFiltersCount = filterSingleton.filters[FilterType.LOCATION_ROUTE_PLANNER]?.filterData?.count { it.isActive } ?: 0
        locationUseCase.getLocationList(filterSingleton.filters[FilterType.LOCATION_ROUTE_PLANNER]?.predicate)
            .subscribeWith(ViewModelSingleObserver(this, false) {
                state = state.copy(
                    renderView = true,
                    locations = it,
                    activeFilter = activeFiltersCount,
                    refreshLocation = true
                )
            }).addTo(disposables)
    }

    private fun updateLocations() {
        locationUseCase.updateLocations().subscribeWith(ViewModelObserver(this, showLoader = false) { _: Boolean ->
            refreshLocations()
        }).addTo(disposables)
    }


    private fun filterNearbyLocationsInBackground(locations: List<OmvLocationDataContract.OmvLocation>) {
        // CompositeDisposable.remove also disposes the removed subscription, cancelling the
        // earlier run.
        nearbyLocationDisposable?.let { disposables.remove(it) }
        // Locations without an address have no coordinates and are dropped before the distance
        // check.
        var temporaryLocations = locations.mapNotNull {
            it.address
                ?.let { address ->  OmvLocationContract.OmvJourneyPlannerLocation(
                    it.id,
                    address.latitude,
                    address.longitude
                )}
        }
        // Runs on the io scheduler and emits one list followed by completion. onNext therefore
        // always comes before onComplete, and the final state has renderView = false and
        // nearbyLocationsFiltered = true.
        nearbyLocationDisposable = Observable.fromCallable {
            val nearbyLocationCodes = mutableListOf<Long>()
            temporaryLocations.forEach {temporaryLocation ->
                val location = LatLng(temporaryLocation.latitude, temporaryLocation.longitude)
                var distanceValue :Double? = null
                // the active "around route" filter overrides the nearby radius
                filterSingleton.filters[FilterType.LOCATION_ROUTE_PLANNER]?.filterData?.firstOrNull {
                    // The first active filter whose field matches the third value of any
                    // aroundRouteDistances entry supplies the tolerance.
                    it.isActive && OmvJourneyPlannerFilterViewModel.aroundRouteDistances.any { distance ->
                        distance.third == it.field
                    }
                }?.run {
                    // A non-Double value makes this cast throw, which fromCallable reports to
                    // onError.
                    distanceValue = this.value as Double?
                }

                // Example: with no around-route filter and a radius of 10000, a location 8 km from
                // the route is kept and one 12 km away is not.
                val distance = distanceValue ?: nearbyRadius.toDouble()

                // The check uses geodesic segments, and the tolerance is in metres, as
                // PolyUtil.isLocationOnPath expects.
                if (PolyUtil.isLocationOnPath(location, state.directionsDetails, true, distance)) {
                    nearbyLocationCodes.add(temporaryLocation.locationId)
                }
            }
            nearbyLocationCodes
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : io.reactivex.observers.DisposableObserver<List<Long>>() {
                override fun onNext(nearbyLocationCodes: List<Long>) {
                    state = state.copy(
                        showProgress = false,
                        renderView = true,
                        nearbyLocationIds = nearbyLocationCodes,
                        refreshLocation = true
                    )
                }

                override fun onComplete() {
                    state = state.copy(
                        showProgress = false,
                        renderView = false,
                        nearbyLocationsFiltered = true
                    )
                    ClmLogger.log("filterNearbyLocationsInBackground completed")
                }

                // On failure the previous nearbyLocationIds stay in the state and
                // nearbyLocationsFiltered is not set.
                override fun onError(e: Throwable) {
                    state = state.copy(
                        showProgress = false,
                        renderView = false
                    )
                    ClmLogger.log("filterNearbyLocationsInBackground$e")
                }
            }).addTo(disposables)
    }
}
