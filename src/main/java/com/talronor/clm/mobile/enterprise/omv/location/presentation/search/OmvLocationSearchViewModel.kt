/*
 * Backs a location search screen by keeping a list of search locations in the view state and a
 * filtered, sorted copy of it. refreshLocations subscribes to the use case's location stream,
 * using the LOCATIONS filter predicate (narrowed to favourites in favourite mode), and turns each
 * location into an OmvSearchLocation with accent-free search text. Each new list, and the arrival
 * of the last known position, re-runs filterLocations. filterLocations keeps entries that contain
 * every query term, fills in distances from the current position, and sorts them. A filter
 * listener triggers refreshLocations again whenever the LOCATIONS filter changes.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.search

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract.OmvLocationConfiguration
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract.OmvLocationSearchData
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract.OmvLocationSearchViewState
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract.OmvLocationUseCase
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract.OmvSearchLocation
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract.OmvLocation
import com.talronor.clm.mobile.enterprise.omv.util.LocationUtils
import com.talronor.clm.mobile.enterprise.omv.util.extension.removeAccents
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.domain.user.UserContract.UserUseCase
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.FilterType
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class OmvLocationSearchViewModel(val app: Application, val locationSearchData: OmvLocationSearchData) :
    BaseViewModel<OmvLocationSearchViewState>(app),
    OmvLocationContract.OmvLocationSearchViewModel {

    private val locationUseCase: OmvLocationUseCase = app.injector.instance()
    private val predicateFactory: PredicateFactory = app.injector.instance()
    private val userUseCase: UserUseCase = app.injector.instance()
    private val locationConfiguration: OmvLocationConfiguration = app.injector.instance()

    /**
     * Kept in a field so that onCleared removes the same instance that init registered.
     */
    private var listener: FilterListener? = null
    /**
     * The only live location-list subscription. It is replaced on each refresh, is not part of
     * disposables, and so is disposed separately in clear.
     */
    private var observeLocationsDisposable: Disposable? = null

    init {
        state = state.copy(
                isLogged = userUseCase.isLoggedIn(),
                isFavouriteMode = locationSearchData.favouriteOnly
        )
        if (locationSearchData.favouriteOnly) {
            // This is a one-shot query, so isFavouriteLocation does not follow later favourite
            // changes.
            checkFavouriteLocations()
        }
        // The location list and the last position arrive independently, so both callbacks re-run
        // filterLocations with the stored query.
        refreshLocations()
        locationUseCase.getLastLocation()
                .subscribeWith(ViewModelSingleObserver(this, false, false) {
                    // Distances still hold values taken from the fallback coordinates, so filter
                    // is the step that recomputes them for this position.
                    state = state.copy(lastKnownLocation = LatLng(it.latitude, it.longitude))
                    filterLocations(state.query)
                })
                .addTo(disposables)

        listener = FilterListener()
        // Registered after the first refresh, so only later filter changes call refreshLocations
        // again.
        addFilterListener(FilterType.LOCATIONS, listener!!)
    }

    override fun onCleared() {
        super.onCleared()
        listener?.let { removeFilterListener(FilterType.LOCATIONS, it) }
    }

    override fun clear() {
        super.clear()
        // Needed because this subscription is kept outside disposables, which super.clear handles.
        observeLocationsDisposable?.dispose()
    }

    private fun checkFavouriteLocations() {
        val filterFavouritesPredicate: Predicate = predicateFactory.equal("isFavourite", true)
        locationUseCase.getLocationList(filterFavouritesPredicate)
                .subscribeWith(ViewModelSingleObserver(this) {
                    state = state.copy(isFavouriteLocation = it.isNotEmpty())
                })
                .addTo(disposables)
    }

    private fun refreshLocations() {
        // Counts the active entries of the LOCATIONS filter. It is 0 when no such filter is
        // registered or its filterData is null.
        state = state.copy(activeFilter = getFilterSingleton().filters[FilterType.LOCATIONS]?.filterData?.filter { it.isActive }?.size
                ?: 0)
        var predicate: Predicate? = getFilterSingleton().filters[FilterType.LOCATIONS]?.predicate

        // In favourite mode the isFavourite condition is used alone when no filter predicate
        // exists, and is otherwise and-ed with that predicate.
        if (locationSearchData.favouriteOnly) {
            if (predicate == null) {
                predicate = predicateFactory.equal("isFavourite", true)
            } else {
                predicate = predicateFactory.and(predicate, predicateFactory.equal("isFavourite", true))
            }
        }

        // Disposing first stops a stream built on an older predicate from overwriting state after
        // the filter has changed.
        observeLocationsDisposable?.dispose()
        observeLocationsDisposable = locationUseCase.observeLocationList(predicate)
                .map { list ->
                    list.map {
                        OmvSearchLocation(
                                it.id,
                                it.name,
                                it.address?.street,
                                it.address?.city,
                                it.address?.countryName,
                                it.address?.house,
                                it.address?.apartmentNumber,
                                it.address?.postalCode,
                                it.address?.latitude ?: 0.0,
                                it.address?.longitude ?: 0.0,
                                createSearchData(it),
                                0.0,
                                it.isFavourite
                        )
                    }
                }
                .subscribeWith(ViewModelObserver(this) {
                    // Resetting the flag makes the next filter pass recompute distances for the
                    // new objects once a last known position exists.
                    state = state.copy(
                            locations = it,
                            filteredLocations = it,
                            distanceCalculatedWithLastKnownLocation = false
                    )
                    filterLocations(state.query)
                })
    }

    override fun filterLocations(query: String) {
        // Accents are stripped only from the text used for matching. The state keeps the query as
        // the user typed it.
        filter(removeAccents(query))
                .subscribeBy(
                        onNext = { state = state.copy(filteredLocations = it, query = query) },
                        onError = { postEvent(ErrorResult(it)); ClmLogger.log(it.message ?: it.toString()) }
                )
                .addTo(disposables)
    }

    override var shouldShowKeyboard: Boolean
        get() = state.shouldShowKeyboardOnReturn
        set(shouldShowKeyboard) {
            state = state.copy(shouldShowKeyboardOnReturn = shouldShowKeyboard)
        }

    private fun filter(query: String): Observable<List<OmvSearchLocation>> {
        // The callable reads state.locations and state.lastKnownLocation when it is subscribed,
        // not when filter is called.
        val predicate = Observable.fromCallable<List<OmvSearchLocation>> {
            val locations = state.locations
            var withNewLocation = false
            val lastKnownLocation = if (state.lastKnownLocation != null) {
                // withNewLocation becomes true only on the first pass after a position is known
                // and the list is non-empty. That pass recomputes every distance, and the flag is
                // set directly on state, so later passes skip this.
                if (!state.distanceCalculatedWithLastKnownLocation && !locations.isNullOrEmpty()) {
                    state.distanceCalculatedWithLastKnownLocation = true
                    withNewLocation = true
                }
                state.lastKnownLocation!!
            } else {
                // Until a position arrives, distances are measured from the configured fallback
                // coordinates.
                LatLng(locationConfiguration.unknownLatitude, locationConfiguration.unknownLongitude)
            }
            locations?.filter {
                // Splits on single spaces, and every term must be a case-insensitive substring.
                // "main graz" matches "Mainstreet Graz Austria". An empty query, or an empty term
                // from doubled spaces, is contained in any text, so everything matches.
                query.split(" ").all { term: String ->
                    it.searchData.contains(term, ignoreCase = true)
                }
            }
                    ?.map {
                        // Distances are written into the shared objects and kept across passes. A
                        // location whose stored distance is exactly 0.0 is recomputed on every
                        // pass.
                        if (it.distance == 0.0 || withNewLocation) {
                            it.distance = LocationUtils.simpleDistanceBetweenLocations(
                                    lastKnownLocation.latitude,
                                    lastKnownLocation.longitude,
                                    it.latitude,
                                    it.longitude
                            )
                        }
                        it
                    }
                    ?.sortedBy { it.name }
                    // Locations without coordinates are placed last
                    ?.sortedWith(Comparator { o1, o2 ->
                        when {
                            // Example: given A(0,0), B at 2 km and C at 1 km, the order becomes C,
                            // B, A.
                            o1.latitude == 0.0 && o1.longitude == 0.0 && o2.latitude == 0.0 && o2.longitude == 0.0 -> 0
                            o1.latitude == 0.0 && o1.longitude == 0.0 -> 1
                            o2.latitude == 0.0 && o2.longitude == 0.0 -> -1
                            else -> o1.distance.compareTo(o2.distance)
                        }
                    })
        }
        return predicate
    }

    /**
     * Builds the text that query terms are matched against: the name, then the street, city,
     * country name and postal code when they are non-empty, separated by spaces and with accents
     * removed. House and apartment numbers are left out. For example, name "Depot" and city "Wien"
     * give "Depot Wien".
     */
    private fun createSearchData(it: OmvLocation): String {
        val builder = StringBuilder()
        builder.append(it.name)
        val address = it.address
        if (address != null) {
            if (address.street.isNotEmpty())
                builder.append(" ${address.street}")
            if (address.city.isNotEmpty())
                builder.append(" ${address.city}")
            if (address.countryName.isNotEmpty())
                builder.append(" ${address.countryName}")
            if (address.postalCode.isNotEmpty())
                builder.append(" ${address.postalCode}")
        }
        return removeAccents(builder.toString())
    }

    override fun getDefaultViewState(): OmvLocationSearchViewState {
        return OmvLocationSearchViewState()
    }

    /**
     * An inner class, so each filter change calls refreshLocations on this view model, which
     * re-subscribes with the new predicate.
     */
    inner class FilterListener : BaseViewModel.FilterChangeListener {
        override fun onFilterChanged() {
            refreshLocations()
        }
    }
}
