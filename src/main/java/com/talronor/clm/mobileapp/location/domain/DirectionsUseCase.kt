/*
 * Turns two map points into an encoded route polyline by calling GoogleDirectionsApi with
 * "lat,lng" text and keeping the overview polyline of the first returned route, with the request
 * subscribed on the io scheduler.
 */
package com.talronor.clm.mobileapp.location.domain

import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.location.data.repository.GoogleDirectionsApi
import com.google.android.gms.maps.model.LatLng

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class DirectionsUseCase(
    private val googleDirectionsAPI: GoogleDirectionsApi
) : LocationContract.DirectionsUseCase {

    override fun getDirectionsPolyline(from: LatLng, to: LatLng, apiKey: String): Single<String> {
        // A point at 52.5, 13.4 is sent as "52.5,13.4"; when no route or polyline comes back, the
        // Single emits an empty string instead of an error.
        return googleDirectionsAPI.getDirections("${from.latitude},${from.longitude}",
            "${to.latitude},${to.longitude}",
            apiKey)
            .subscribeOn(Schedulers.io())
            .map { directions ->
                directions.routes.firstOrNull()?.overview_polyline?.points ?: ""
            }
    }
}
