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
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class LocationDetailsViewModel(val app: Application, override val locationId: Long) :
        BaseViewModel<LocationContract.LocationDetailsState>(app), LocationContract.LocationDetailsViewModel {

    private val useCase = injector(app).instance<LocationContract.LocationUseCase>()

    private val directionsApiKey = app.resources.getString(R.string.google_maps_key)

    private val tracking = injector(app).instance<TrackingContract.LocationTracking>()

    override fun getDefaultViewState(): LocationContract.LocationDetailsState {
        return LocationContract.LocationDetailsState(null)
    }

    override fun refreshLocation() {
        // Fires an update without a progress indicator; new data reaches the screen through the
        // observer below.
        useCase.updateLocation(locationId).subscribeWith(ViewModelCompletableObserver(this, shouldPostProgress = false)).addTo(disposables)

        useCase.observeLocation(locationId).subscribeWith(ViewModelObserver(this) {
            if (it.value != null) {
                val latLng: LatLng
                // Latitude and longitude must be non-null here, otherwise the !! throws before the
                // coordinate check runs.
                if (LocationUtils.isHaveCoordinates(it.value?.address?.latitude!!, it.value?.address?.longitude!!)) {
                    latLng = LatLng(it.value?.address?.latitude!!.toDouble(), it.value?.address?.longitude!!.toDouble())
                } else {
                    // Without usable coordinates the distance is measured to (0, 0).
                    latLng = LatLng(0.0, 0.0)
                }

                // The distance arrives later through its own state update, separately from the
                // location set below.
                calculateDistance(latLng)
                setState(getState().copy(location = it.value))
            }
        }).addTo(disposables)

        // Keeps the current location and replaces the second state property positionally with each
        // emitted partner list.
        injector(app).instance<Observable<List<LocationContract.PartnerLocation>>>()
                .subscribeBy(
                        onNext = {
                            setState(getState().copy(getState().location, it))
                        })
                .addTo(disposables)
    }

    override fun mapDisplayed() {
        // Needs a loaded location with both coordinates; a missing one throws at the !!.
        useCase.getPolylineFromUserToLocation(getState().location?.address?.latitude?.toDouble()!!, getState().location?.address?.longitude?.toDouble()!!, directionsApiKey)
                .subscribeWith(ViewModelSingleObserver(this, shouldPostProgress = false) { setState(getState().copy(polyline = it)) }).addTo(disposables)
    }

    override fun getOffersLocation(partnerId: String): List<LocationRelatedItem> {
        // The list is resolved from the injector with partnerId as the binding argument.
        return injector(app).with(partnerId).instance()
    }

    override fun locationCurrentLocation(lastCurrentPosition: LatLng) {
        setState(getState().copy(lastCurrentPosition = lastCurrentPosition))
    }

    fun calculateDistance(coordinates: LatLng) {
        // Distance is reported in meters and kept in kilometers
        tracking.getUserDistanceTo(coordinates.latitude, coordinates.longitude, {
            setState(getState().copy(distance = it / 1000))
        })
    }

}
