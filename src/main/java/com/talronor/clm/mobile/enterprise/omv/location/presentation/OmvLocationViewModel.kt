/*
 * Drives a map of locations: it loads dictionaries, the device's last position, a filtered
 * location list and driving distances through injected use cases, and writes each result into one
 * view state with setState(getState().copy(...)). Creating the view model starts the work in
 * order: dictionary loads, the current position, a first list read, then a remote update that
 * reads the list again when it succeeds. A filter listener added in init and removed in onCleared
 * runs the list query again whenever the LOCATIONS filter changes. Every subscription is added to
 * disposables, so it ends with the view model.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation

import android.app.Application
import android.location.Location
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract
import com.talronor.clm.mobile.enterprise.omv.partner.OmvPartnerContract
import com.talronor.clm.mobile.enterprise.omv.util.dictionary.data.model.OmvDictionary
import com.talronor.clm.mobile.enterprise.omv.util.getCoordsString
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.FilterType
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.google.android.gms.maps.model.LatLng
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.rxkotlin.addTo

class OmvLocationViewModel(val app: Application) :
    BaseViewModel<OmvLocationContract.OmvLocationViewState>(app), OmvLocationContract.OmvLocationViewModel {

    /**
     * Each dependency is resolved from the application's Kodein injector while the view model is
     * being built, so every binding has to exist by then.
     */
    private val locationUseCase: OmvLocationContract.OmvLocationUseCase = app.injector().instance()
    private val partnerUseCase: OmvPartnerContract.OmvPartnerUseCase = app.injector().instance()
    private val parametersUseCase: ParametersContract.ParametersUseCase = app.injector().instance()
    private val drivingDistanceUseCase: OmvLocationContract.OmvDrivingDistanceUseCase = app.injector().instance()
    private val userUseCase: UserContract.UserUseCase = app.injector().instance()
    private val predicateFactory: PredicateFactory = app.injector().instance()

    /**
     * Keys passed to getDictionary for the two dictionaries loaded in init.
     */
    private val DICTIONARY_LOCATION_TYPES = "LOCATION_TYPES"
    private val DICTIONARY_LOCATION_STATUSES = "LOCATION_STATUSES"

    /**
     * Read once from resources and sent with every driving-distance request.
     */
    private val mapApiKey = app.resources.getString(R.string.google_maps_key)

    /**
     * Kept so onCleared can remove the same instance that init registered.
     */
    private var listener: FilterListener? = null

    init {
        // Only the exact, case-sensitive string "true" sets huaweiDevice; any other stored value
        // leaves it false.
        setState(getState().copy(
            huaweiDevice = parametersUseCase.getLocalPreference("HUAWEI_DEVICE").equals("true")))
        // refreshLocation and navigateToCurrentLocation are reset so loading the types does not redraw or move
        // the map.
        parametersUseCase.getDictionary(DICTIONARY_LOCATION_TYPES).subscribeWith(
            ViewModelObserver(this, showError = false, onSuccess = {
                setState(getState().copy(
                    refreshLocation = false,
                    navigateToCurrentLocation = false,
                    locationTypeList = it as List<OmvDictionary>))
            }))
            .addTo(disposables)
        // No onSuccess is given, so the status list is fetched but never written into this view
        // state.
        parametersUseCase.getDictionary(DICTIONARY_LOCATION_STATUSES).subscribeWith(
            ViewModelObserver(this, showError = false))
            .addTo(disposables)
        // The first position is stored without moving the map; the huawei flag chooses which
        // location source is used.
        getCurrentLocation(navigateToCurrent = false, huawei = getState().huaweiDevice)

        // The list is read once at once, then read again after updateLocations succeeds, so it can
        // be rendered twice at startup.
        refreshLocations()
        updateLocations()

        //filter listener
        listener = FilterListener()
        // Registered for LOCATIONS only; changes to other filter types do not reach this view
        // model.
        addFilterListener(FilterType.LOCATIONS, listener!!)
    }

    override fun getDefaultViewState(): OmvLocationContract.OmvLocationViewState {
        return OmvLocationContract.OmvLocationViewState(isLogged = userUseCase.isLoggedIn())
    }

    override fun onCleared() {
        // Removed before super.onCleared so the filter source keeps no reference to a cleared view
        // model.
        listener?.let { removeFilterListener(FilterType.LOCATIONS, it) }
        super.onCleared()
    }

    /**
     * Failures stay silent (showError = false), and the list is then not read again.
     */
    private fun updateLocations() {
        locationUseCase.updateLocations().subscribeWith(
            ViewModelObserver(this, showError = false, onSuccess = {
                refreshLocations()
            }))
            .addTo(disposables)
    }

    private fun updatePartners() {
        partnerUseCase.updatePartners().subscribeWith(
            ViewModelCompletableObserver(this, false))
            .addTo(disposables)
    }

    private fun refreshLocations() {
        // Counts the active filter entries, or 0 when no LOCATIONS filter exists; for example
        // three entries with two active give 2, which later turns navigateToCurrentLocation on.
        val activeFilter = getFilterSingleton().filters[FilterType.LOCATIONS]?.filterData?.count { it.isActive } ?: 0
        // With no filter the predicate stays null, and the query runs with no status exclusion.
        var statusPredicate = getFilterSingleton().filters[FilterType.LOCATIONS]?.predicate
        // Locations with status "C" are left out whenever a filter predicate is set
        statusPredicate = statusPredicate?.let { predicateFactory.and(it, predicateFactory.not(predicateFactory.equal("status", "C"))) }

        // Each successful read redraws the map, clears the last selected position and hides
        // progress; the map moves to the current position only when at least one filter is active.
        locationUseCase.getLocationList(statusPredicate).subscribeWith(
            ViewModelSingleObserver(
                this,
                false,
                onSuccess = { setState(getState().copy(
                    locations = it,
                    activeFilter = activeFilter,
                    refreshLocation = true,
                    renderView = true,
                    navigateToCurrentLocation = activeFilter != 0,
                    lastSelectedPosition = null,
                    showProgress = false))})
        )
            .addTo(disposables)
    }

    /**
     * Both branches write the same state and differ only in where the position comes from;
     * refreshLocation is always false so the markers are not redrawn.
     */
    override fun getCurrentLocation(navigateToCurrent: Boolean, withAnimation: Boolean, huawei: Boolean) {
        if (huawei) {
            // The Huawei source gets the Application; the other source takes no argument.
            locationUseCase.getLastLocationHuawei(app).subscribeWith(object : DisposableSingleObserver<Location>() {
                override fun onSuccess(t: Location) {
                    setState(getState().copy(
                        refreshLocation = false,
                        currentLocation = LatLng(t.latitude, t.longitude),
                        navigateToCurrentLocation = navigateToCurrent,
                        navigateToCurrentLocationWithAnimation = withAnimation
                    ))
                }

                // A failed lookup clears the stored position and both navigation flags, so the map
                // is not moved to an older point.
                override fun onError(e: Throwable) {
                    setState(getState().copy(
                        refreshLocation = false,
                        currentLocation = null,
                        navigateToCurrentLocation = false,
                        navigateToCurrentLocationWithAnimation = false
                    ))
                }
            }).addTo(disposables)
        } else {
            locationUseCase.getLastLocation().subscribeWith(object : DisposableSingleObserver<Location>() {
                override fun onSuccess(t: Location) {
                    setState(getState().copy(
                        refreshLocation = false,
                        currentLocation = LatLng(t.latitude, t.longitude),
                        navigateToCurrentLocation = navigateToCurrent,
                        navigateToCurrentLocationWithAnimation = withAnimation
                    ))
                }
                // The error is dropped without logging; only the state is reset.
                override fun onError(e: Throwable) {
                    setState(getState().copy(
                        refreshLocation = false,
                        currentLocation = null,
                        navigateToCurrentLocation = false,
                        navigateToCurrentLocationWithAnimation = false
                    ))
                }
            }).addTo(disposables)
        }
    }

    /**
     * Each coordinate goes in a one-element list, so the matrix request has exactly one origin and
     * one destination.
     */
    override fun getDrivingDistance(currentLocation: LatLng, location: LatLng) {
        drivingDistanceUseCase.getDrivingDistance(
            listOf(currentLocation.getCoordsString()),
            listOf(location.getCoordsString()),
            mapApiKey,
            app.applicationContext
        ).subscribeWith(object : DisposableSingleObserver<OmvLocationDataContract.Response.OmvGoogleMatrix.OmvDrivingDistance>() {
            override fun onSuccess(t: OmvLocationDataContract.Response.OmvGoogleMatrix.OmvDrivingDistance) {
                setState(getState().copy(
                    drivingDistance = t,
                    refreshLocation = false,
                    navigateToCurrentLocation = false
                ))
            }
            // Only logged; any drivingDistance already in state stays unchanged.
            override fun onError(e: Throwable) {
                ClmLogger.log(e.toString())
            }
        })
            .addTo(disposables)
    }

    /**
     * Removes the shown distance while keeping the map from redrawing or moving.
     */
    override fun clearDrivingDistance() {
        setState(getState().copy(
            drivingDistance = null,
            refreshLocation = false,
            navigateToCurrentLocation = false
        ))
    }

    /**
     * Hides progress without the refresh or navigation that a list read would trigger.
     */
    override fun clearShowProgress() {
        setState(getState().copy(
            refreshLocation = false,
            showProgress = false,
            navigateToCurrentLocation = false
        ))
    }

    /**
     * Declared inner so onFilterChanged can call the enclosing view model's refreshLocations,
     * which builds the predicate again from the current filter.
     */
    inner class FilterListener: FilterChangeListener {
        override fun onFilterChanged() {
            refreshLocations()
        }
    }
}
