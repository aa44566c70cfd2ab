/*
 * Holds the state of one location's details screen, keyed by locationId. refreshLocation starts an
 * update of the location, then subscribes again to the observed location and to the partner list,
 * and merges each emission into the state. Distance is requested from tracking whenever the
 * location has usable coordinates. mapDisplayed fetches a route polyline and needs a location
 * already in the state.
 */
package com.talronor.clm.mobileapp.location.details

import android.app.Application
import com.talronor.clm.mobile.tracking.TrackingContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.location.LocationUtils
import com.talronor.clm.mobileapp.location.R
import com.talronor.clm.mobileapp.location.data.model.LocationRelatedItem
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class LocationDetailsViewModel(val app: Application, override val locationId: Long) :
        BaseViewModel<LocationContract.LocationDetailsState>(app), LocationContract.LocationDetailsViewModel {

    private val useCase = injector(app).instance<LocationContract.LocationUseCase>()

    private val directionsApiKey = app.resources.getString(R.string.google_maps_key)

    private val tracking = injector(app).instance<TrackingContract.LocationTracking>()

    /**
     * This container is added to the view model's disposables, so it is disposed along with them,
     * while refreshLocation can also clear it on its own.
     */
    private val refreshDisposables = CompositeDisposable().also { it.addTo(disposables) }

    override fun getDefaultViewState(): LocationContract.LocationDetailsState {
        return LocationContract.LocationDetailsState(null)
    }

    override fun refreshLocation() {
        // The update goes into disposables rather than refreshDisposables, so the clear just below
        // does not cancel an update that is still running.
        useCase.updateLocation(locationId).subscribeWith(ViewModelCompletableObserver(this, shouldPostProgress = false)).addTo(disposables)
        // Clearing before subscribing again means repeated refreshes replace the stream
        // subscriptions instead of stacking them.
        refreshDisposables.clear()

        useCase.observeLocation(locationId).subscribeWith(ViewModelObserver(this) {
            // Empty emissions are ignored, so the last known location stays in the state.
            if (it.value != null) {
                val latitude = it.value?.address?.latitude
                val longitude = it.value?.address?.longitude
                // The distance is only calculated when both coordinates are present and usable.
                if (latitude != null && longitude != null && LocationUtils.isHaveCoordinates(latitude, longitude)) {
                    calculateDistance(LatLng(latitude.toDouble(), longitude.toDouble()))
                }
                // The distance result arrives later through its own callback, which reads the
                // state at that point and so keeps this location update.
                setState(getState().copy(location = it.value))
            }
        }).addTo(refreshDisposables)

        injector(app).instance<Observable<List<LocationContract.PartnerLocation>>>()
                .subscribeBy(
                        onNext = {
                            setState(getState().copy(getState().location, it))
                        })
                .addTo(refreshDisposables)
    }

    override fun mapDisplayed() {
        // Both coordinates are force-unwrapped, so this needs a location with an address, latitude
        // and longitude already in the state, or it throws.
        useCase.getPolylineFromUserToLocation(getState().location?.address?.latitude?.toDouble()!!, getState().location?.address?.longitude?.toDouble()!!, directionsApiKey)
                .subscribeWith(ViewModelSingleObserver(this, shouldPostProgress = false) { setState(getState().copy(polyline = it)) }).addTo(disposables)
    }

    override fun getOffersLocation(partnerId: String): List<LocationRelatedItem> {
        // The list is resolved from the injector using partnerId as the argument, so its contents
        // depend on that binding.
        return injector(app).with(partnerId).instance()
    }

    override fun locationCurrentLocation(lastCurrentPosition: LatLng) {
        setState(getState().copy(lastCurrentPosition = lastCurrentPosition))
    }

    fun calculateDistance(coordinates: LatLng) {
        // Distance is reported in meters and kept in kilometers
        tracking.getUserDistanceTo(coordinates.latitude, coordinates.longitude, {
            // The division reads the state at callback time, so it merges with whatever location
            // or polyline has arrived since then.
            setState(getState().copy(distance = it / 1000))
        })
    }

}
