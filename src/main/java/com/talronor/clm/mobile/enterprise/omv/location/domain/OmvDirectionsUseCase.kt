/*
 * Fetches a route between two points from the Google Directions API via Retrofit and flattens it
 * into a list of LatLng points. Both methods build "lat,lng" strings and send them with the
 * application id, signing certificate and API key. They then decode, in leg order, every step's
 * encoded polyline of the first route. getDirectionsPolyline also replaces the stored
 * OmvJourneyPlannerLatLng points in the local repository and reports only completion.
 * getDirectionsPolylinePoints emits the points themselves.
 */
package com.talronor.clm.mobile.enterprise.omv.location.domain

import android.content.Context

import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.data.OmvRestGoogleDirectionsAPI
import com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvJourneyPlannerLatLng
import com.talronor.clm.mobile.enterprise.omv.util.SystemUtils
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Retrofit

class OmvDirectionsUseCase constructor(internal val localRepository: OmvLocationContract.OmvLocationRepository,
                                       retrofitInstance: Retrofit,
                                       private val omvBuildConfig: OmvBuildConfig): OmvLocationContract.OmvDirectionsUseCase {

    /**
     * Retrofit builds the API implementation once for each use case instance.
     */
    val googleDirectionsAPI: OmvRestGoogleDirectionsAPI = retrofitInstance.create(OmvRestGoogleDirectionsAPI::class.java)

    override fun getDirectionsPolyline(from: LatLng, to: LatLng, apiKey: String, context: Context): Completable {
        // For example, latitude 48.2 and longitude 16.37 become "48.2,16.37".
        val originString = "${from.latitude},${from.longitude}"
        val toString = "${to.latitude},${to.longitude}"
        return googleDirectionsAPI.getDirections(applicationId = omvBuildConfig.applicationId, certificate = SystemUtils.getApplicationSignature(context), originLatLng = originString, destinationLatLng = toString, apiKey = apiKey)
                .subscribeOn(Schedulers.io())
                .map {
                    // This decoding runs on the io scheduler. first() throws
                    // NoSuchElementException when the response has no routes, which fails the
                    // stream.
                    mutableListOf<LatLng>().apply {
                        it.routes.first().legs.forEach {
                            it.steps.forEach {
                                // PolyUtil.decode turns each step's encoded string into points,
                                // and appending them keeps the whole path in travel order.
                                addAll(PolyUtil.decode(it.polyline.points))
                            }
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    mutableListOf<OmvJourneyPlannerLatLng>().apply {
                        it.forEach {
                            add(OmvJourneyPlannerLatLng(latitude = it.latitude, longitude = it.longitude))
                        }
                    }
                }
                .map {
                    // The save is passed as the callback of deleteAllAsync, so the new points
                    // replace the old ones rather than being added to them. toCompletable then
                    // discards the mapped value.
                    localRepository.deleteAllAsync(OmvJourneyPlannerLatLng::class.java) {
                        localRepository.save(it)
                    }
                }
                .toCompletable()
    }

    override fun getDirectionsPolylinePoints(from: LatLng, to: LatLng, apiKey: String, context: Context): Single<List<LatLng>> {
        val originString = "${from.latitude},${from.longitude}"
        val toString = "${to.latitude},${to.longitude}"
        return googleDirectionsAPI.getDirections(applicationId = omvBuildConfig.applicationId, certificate = SystemUtils.getApplicationSignature(context), originLatLng = originString, destinationLatLng = toString, apiKey = apiKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // Unlike getDirectionsPolyline, this decoding runs on the main thread because
                    // observeOn comes first. An empty routes list fails the Single in the same
                    // way.
                    mutableListOf<LatLng>().apply {
                        it.routes.first().legs.forEach {
                            it.steps.forEach {
                                addAll(PolyUtil.decode(it.polyline.points))
                            }
                        }
                    }
                }
    }
}
