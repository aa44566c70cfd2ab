/*
 * Drives a journey-planning map screen by loading location-type dictionary entries, the route path
 * and the device's last known position, merging each result into the shared view state through
 * copy and setState. Once the route arrives, the location list is fetched and filtered on an IO
 * thread to the ids of locations lying near that path. Driving distance between two points is
 * fetched on demand and can be reset to null. Most subscriptions go into disposables, but the
 * nearby filter is held on its own so each new run can cancel the previous one.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.planner

import android.app.Application
import android.location.Location
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract.OmvDrivingDistanceUseCase
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract.OmvJourneyMapViewState
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract.OmvJourneyPlannerLocation
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract.OmvLocationUseCase
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract.OmvLocation
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract.Response.OmvGoogleMatrix.OmvDrivingDistance
import com.talronor.clm.mobile.enterprise.omv.util.getCoordsString
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class OmvJourneyMapViewModel(val app:Application) : BaseViewModel<OmvJourneyMapViewState>(app),
    OmvLocationContract.OmvJourneyMapViewModel {

    private val locationUseCase =
            app.injector().instance<OmvLocationUseCase>()

    private val parametersUseCase =
            app.injector().instance<ParametersContract.ParametersUseCase>()

    private val drivingDistanceUseCase =
        app.injector().instance<OmvDrivingDistanceUseCase>()

    /**
     * Dictionary key requested in init; its entries become locationTypeList in the view state.
     */
    private val LOCATION_TYPES = "LOCATION_TYPES"
    private val LOCATION_NEARBY_RADIUS = "LOCATION_NEARBY_RADIUS"

    /**
     * Read once from resources and sent with every driving distance request made by
     * getDrivingDistance.
     */
    private val mapApiKey = app.resources.getString(R.string.google_maps_key)


    companion object {
        // Used as the tolerance in metres for PolyUtil.isLocationOnPath, so a location within 1000
        // m of the route counts as nearby.
        const val DEFAULT_LOCATION_RADIUS = 1000
    }

    override fun getDefaultViewState(): OmvJourneyMapViewState =
            OmvJourneyMapViewState()

    /**
     * Kept apart from disposables so filterNearbyLocationsInBackground can dispose only the
     * previous filter run.
     */
    private var nearbyLocationDisposable: Disposable? = null
    private var nearbyRadius = DEFAULT_LOCATION_RADIUS

    /**
     * The three loads run independently; nearby filtering is not started here but chained from the
     * route's onSuccess, because it reads directionsDetails from state.
     */
    init {
        parametersUseCase.getDictionary(LOCATION_TYPES)
                .subscribeWith(object : DisposableObserver<List<Dictionary>>() {
                    override fun onComplete() {
                        ClmLogger.log("get dictionary completed")
                    }

                    override fun onNext(t: List<Dictionary>) {
                        // renderView false stores the types without asking the view to redraw the
                        // map.
                        setState(getState().copy(renderView = false, locationTypeList = t))
                    }

                    override fun onError(e: Throwable) {
                        ClmLogger.log(e.toString())
                    }
                }).addTo(disposables)

        getDirectionsDetails()
        getCurrentLocation()
    }

    override fun clear() {
        super.clear()
        // nearbyLocationDisposable was never added to disposables, so it has to be disposed here
        // as well.
        nearbyLocationDisposable?.dispose()
    }


    private fun getDirectionsDetails() {
        // On success the route is stored with renderView true so the map draws it, then the nearby
        // refresh starts; on error progress is hidden and no refresh happens.
        locationUseCase.getJourneyPlannerLatLng()
                .subscribeBy(onError = { setState(getState().copy(showProgress = false, renderView = false)) }, onSuccess = {
                    setState(getState().copy(refreshLocation = false, renderView = true, directionsDetails = it))
                    refreshNearbyLocations()
                }).addTo(disposables)
    }


    private fun refreshNearbyLocations(){
        // Progress stays visible until the filter finishes or fails, or the list request fails.
        setState(getState().copy(showProgress = true, renderView = false))
        // The full list is stored without rendering; the redraw waits for the filtered ids.
        locationUseCase.getLocationList()
                .subscribeBy(onError = { setState(getState().copy(showProgress = false, renderView = false)) }, onSuccess = {
                    setState(getState().copy(locations = it, refreshLocation = false, renderView = false))
                    filterNearbyLocationsInBackground(it)
                })
                .addTo(disposables)
    }

    private fun filterNearbyLocationsInBackground(locations: List<OmvLocation>) {
        // Cancels an unfinished earlier run so its result cannot overwrite the newer
        // nearbyLocationIds.
        nearbyLocationDisposable?.dispose()
        // Locations without an address have no coordinates and are dropped, so three locations
        // with one null address yield two candidates.
        val nearbyLocations = locations.mapNotNull {
                    val address = it.address
                    if (address == null) null
                    else OmvJourneyPlannerLocation(it.id, address.latitude, address.longitude)
                }
                // keeps the ids of locations lying within nearbyRadius of the route
                nearbyLocationDisposable = Observable.fromCallable {
                    nearbyLocations.filter {
                        // The geodesic check keeps a location 800 m from the path and drops one
                        // 1200 m away when nearbyRadius is 1000; getState is read on the IO thread
                        // when the callable runs.
                        PolyUtil.isLocationOnPath(LatLng(it.latitude, it.longitude), getState().directionsDetails, true, nearbyRadius.toDouble())
                    }.map {
                        it.locationId
                    }
                }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableObserver<List<Long>>() {
                            override fun onNext(t: List<Long>) {
                                // fromCallable emits one list and then completes, so this is
                                // followed by onComplete, which hides progress without another
                                // render.
                                setState(getState().copy(nearbyLocationIds = t, refreshLocation = true,renderView = true))
                            }

                            override fun onError(e: Throwable) {
                                setState(getState().copy(showProgress = false, renderView = false))
                                ClmLogger.log("filterNearbyLocationsInBackground" + e)
                            }

                            override fun onComplete() {
                                setState(getState().copy(showProgress = false, renderView = false))
                                ClmLogger.log("filterNearbyLocationsInBackground completed")
                            }
                        })
    }


    /**
     * A failed lookup sets currentLocation to null rather than leaving an older position in state.
     */
    override fun getCurrentLocation() {    //using only coordinates - without address

        val location = locationUseCase.getLastLocation().subscribeWith(object : DisposableSingleObserver<Location>(){
            override fun onSuccess(t: Location) {
                setState(getState().copy(renderView = false, currentLocation = LatLng(t.latitude, t.longitude)))
            }

            override fun onError(e: Throwable) {
                setState(getState().copy(renderView = false, currentLocation = null))
            }
        })
        addToDisposables(location)
    }

    /**
     * Each point becomes a one-element list, giving a single origin and a single destination per
     * request; on error only a log is written and any earlier drivingDistance stays in state.
     */
    override fun getDrivingDistance(currentLocation: LatLng, location: LatLng){
        val originCoords = listOf(currentLocation.getCoordsString())
        val destinationCoords = listOf(location.getCoordsString())
        val context = app.applicationContext
        drivingDistanceUseCase
                .getDrivingDistance(originCoords, destinationCoords, mapApiKey, context)
                .subscribeWith(object : DisposableSingleObserver<OmvDrivingDistance>(){
                    override fun onSuccess(t: OmvDrivingDistance) {
                        setState(getState().copy(drivingDistance = t, renderView = false))
                    }

                    override fun onError(e: Throwable) {
                        ClmLogger.log(e.toString())
                    }

                }).addTo(disposables)
    }

    /**
     * Resets drivingDistance to null without a map redraw.
     */
    override fun clearDrivingDistance(){
        setState(getState().copy(drivingDistance = null, renderView = false))
    }


}
