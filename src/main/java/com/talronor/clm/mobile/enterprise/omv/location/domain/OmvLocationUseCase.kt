/*
 * Turns the device position from the location provider and the stored locations from the location
 * repository into track results that carry a distance in meters. Most query methods first check
 * the location permission: without it they emit the shared no-location result, or results with
 * distance 0, and with it they combine the user position with repository data. Distances come from
 * Location.distanceBetween against each location's address. A location with no address counts as
 * Int.MAX_VALUE meters away, so it sorts last and fails every radius check. The remaining methods
 * mostly pass repository calls through, some with scheduler and error-handler transformers added.
 */
package com.talronor.clm.mobile.enterprise.omv.location.domain

import android.app.Application
import android.location.Address
import android.location.Geocoder
import android.location.Location
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract.OmvLocationProvider
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract.OmvLocationRepository
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract.OmvLocationTrackResult
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract.OmvLocation
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract.OmvRecentlySearchLocation
import com.talronor.clm.mobile.enterprise.omv.util.synchronize.OmvSynchronizationInterval.OmvLocationSynchronizationInterval
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DataSynchronizationContract.DataSynchronizationManager
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.google.android.gms.maps.model.LatLng
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationServices
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Domain use case behind the location contract, built on the shared UseCase base with the given
 * scheduler applier and application state.
 */
class OmvLocationUseCase(
        override val schedulerApplier: Architecture.SchedulerApplier,
        applicationState: ApplicationContract.ApplicationState,
        private val errorHandler: Architecture.ErrorHandler,
        private val locationRepository: OmvLocationRepository,
        private val locationProvider: OmvLocationProvider,
        private val synchronizationUseCase: DataSynchronizationManager,
        private val synchronizationLocationInterval: OmvLocationSynchronizationInterval
) : UseCase(schedulerApplier, applicationState), OmvLocationContract.OmvLocationUseCase {

    private var fetchObservable: Observable<Boolean>? = null
    /**
     * Used as a log prefix, and it takes the simple name of the contract interface rather than
     * this class.
     */
    private val TAG = OmvLocationContract.OmvLocationUseCase::class.java.simpleName

    /**
     * Permission is checked once, when this method is called, not on each subscription.
     * throttleFirst passes the first position in each 10-second window and drops the rest.
     * switchMap then cancels the repository lookup for an older position as soon as a newer one
     * arrives. Any error is turned into the no-location result, which also ends the stream.
     */
    override fun observeClosestLocation(nearbyRadiusMeters: Int): Observable<OmvLocationTrackResult> {
        return when {
            locationProvider.isLocationPermissionGranted() ->
                locationProvider
                        .observeUserLocation()
                        .throttleFirst(10, TimeUnit.SECONDS)
                        .compose(schedulerApplier.startOnBackground())
                        .compose(schedulerApplier.changeToForegroundObservable())
                        .switchMap { userLocation ->
                            createClosestLocationObservable(userLocation, nearbyRadiusMeters)
                        }
                        .onErrorReturn { NO_LOCATION_AVAILABLE }
            else ->
                Observable.just(NO_LOCATION_AVAILABLE)
        }
    }

    /**
     * Same permission and error fallback as observeClosestLocation, but without throttling or
     * scheduler changes, and it emits every location within the radius instead of only the closest
     * one.
     */
    override fun getClosestLocations(locationNearbyRadius: Double): Observable<List<OmvLocationTrackResult>> {
        return when {
            locationProvider.isLocationPermissionGranted() ->
                locationProvider
                        .observeUserLocation()
                        .switchMap { userLocation ->
                            createClosestLocationsObservable(userLocation, locationNearbyRadius)
                        }
                        .onErrorReturn { listOf(element = NO_LOCATION_AVAILABLE) }
            else ->
                Observable.just(listOf(element = NO_LOCATION_AVAILABLE))
        }
    }

    /**
     * Accuracy is the provider's estimated error radius in meters, so a smaller value is better.
     * For example, with accuracy 20, a fix reporting 15 is used, while 35 leads to the second
     * check. flatMap is used here, so inner streams from earlier fixes are not cancelled by later
     * ones.
     */
    override fun getGoodLocations(locationNearbyRadius: Double, accuracy: Float): Observable<List<OmvLocationTrackResult>> {
        return when {
            locationProvider.isLocationPermissionGranted() -> locationProvider
                .observeCorrectUserLocation()
                .flatMap { userLocation ->
                    if (userLocation.isFromMockProvider)
                        // Mocked positions are rejected outright instead of being matched against
                        // stored locations.
                        Observable.just(listOf(element = NO_LOCATION_AVAILABLE))
                    else if (userLocation.accuracy <= accuracy)
                        createClosestLocationsObservable(userLocation, locationNearbyRadius)
                    else
                        // Accuracy too low: check the next location update instead
                        locationProvider
                            .observeCorrectUserLocation()
                            .flatMap { userLocationSecond ->
                                when {
                                    // The retry gets only one more chance: a mocked or still
                                    // inaccurate second fix yields the no-location list rather
                                    // than a further wait.
                                    userLocationSecond.isFromMockProvider -> Observable.just(listOf(element = NO_LOCATION_AVAILABLE))
                                    userLocationSecond.accuracy <= accuracy ->
                                        createClosestLocationsObservable(userLocationSecond, locationNearbyRadius)
                                    else -> Observable.just(listOf(element = NO_LOCATION_AVAILABLE))
                                }
                            }
                }
                .onErrorReturn { listOf(element = NO_LOCATION_AVAILABLE) }
            else -> Observable.just(listOf(element = NO_LOCATION_AVAILABLE))
        }
    }

    /**
     * Re-emits whenever the observed repository data emits, always measured against the same fixed
     * user position. An empty repository yields a one-element list holding the no-location result.
     * A non-empty repository with nothing inside the radius yields an empty list, so callers see a
     * different result in each case.
     */
    private fun createClosestLocationsObservable(userLocation: Location, locationNearbyRadius: Double): Observable<List<OmvLocationTrackResult>> =
        locationRepository.observeLocations().map { locations ->
            when {
                locations.isNotEmpty() -> {
                    // Null entries are dropped before measuring. Entries without an address get
                    // Int.MAX_VALUE and so fall outside any smaller radius.
                    locations
                        .filterNotNull().mapNotNull { location ->
                            val distanceBetweenMeters = getDistanceBetweenMeters(userLocation.latitude, userLocation.longitude, location)
                            // The radius check here is inclusive: with a radius of 500, a location
                            // at exactly 500 m is kept. The atLocation flag below uses a
                            // strict comparison instead.
                            if (distanceBetweenMeters <= locationNearbyRadius)
                                OmvLocationTrackResult(location, distanceBetweenMeters)
                            else null
                        }
                }
                else -> {
                    listOf(NO_LOCATION_AVAILABLE)
                }
            }
        }

    /**
     * Same as observeClosestLocation, but every position update is processed without throttling,
     * and no background or foreground scheduler transformers are applied.
     */
    override fun getClosestLocation(nearbyRadiusMeters: Int): Observable<OmvLocationTrackResult> {
        return when {
            locationProvider.isLocationPermissionGranted() ->
                locationProvider
                        .observeUserLocation()
                        .switchMap { userLocation ->
                            createClosestLocationObservable(userLocation, nearbyRadiusMeters)
                        }
                        .onErrorReturn { NO_LOCATION_AVAILABLE }
            else ->
                Observable.just(NO_LOCATION_AVAILABLE)
        }
    }

    /**
     * The mock-provider check runs inside map, so the repository is still queried for a mocked
     * position, but its result is replaced by the no-location result.
     */
    private fun createClosestLocationObservable(userLocation: Location, nearbyRadiusMeters: Int): Observable<OmvLocationTrackResult> {
        ClmLogger.log("$TAG | createClosestLocationObservable | $userLocation, $nearbyRadiusMeters")
        return locationRepository
                .getLocations()
                .map { locations ->
                    when {
                        userLocation.isFromMockProvider -> NO_LOCATION_AVAILABLE
                        locations.isNotEmpty() -> {
                            val userLocationLatitude = userLocation.latitude
                            val userLocationLongitude = userLocation.longitude
                            // Entries without an address rank last, at Int.MAX_VALUE. If every
                            // entry lacks an address, the chosen one has distance Int.MAX_VALUE
                            // and atLocation is false.
                            var closestLocation = locations.minByOrNull { loc ->
                                getDistanceBetweenMeters(userLocationLatitude, userLocationLongitude, loc)
                            }
                            if (closestLocation != null) {
                                // The distance is computed again for the chosen entry, because
                                // minByOrNull returns only the element and not the key it
                                // compared.
                                val distanceMeters = getDistanceBetweenMeters(userLocationLatitude, userLocationLongitude, closestLocation)
                                ClmLogger.log(
                                    "$TAG | createClosestLocationObservable | closestLocFound, " +
                                            "dist: $distanceMeters, locName: ${closestLocation.name}, address: ${closestLocation.address}"
                                )
                                // atLocation uses a strict comparison: with a radius of 100, a
                                // distance of 99 gives true and exactly 100 gives false.
                                OmvLocationTrackResult(
                                        location = closestLocation,
                                        distanceMeters = distanceMeters,
                                        atLocation = distanceMeters < nearbyRadiusMeters
                                )
                            } else {
                                OmvLocationTrackResult(closestLocation, 0)
                            }
                        }
                        else -> NO_LOCATION_AVAILABLE
                    }
                }
                .doOnNext { result ->
                    ClmLogger.log("$TAG | createClosestLocationObservable | result: $result")
                }
    }

    /**
     * publish().refCount() lets all subscribers of the returned instance share one fetch. The
     * fetch starts with the first subscriber and is disposed when the last one leaves; a later
     * subscription starts a new fetch. Each call builds a new chain, so separate calls do not
     * share a fetch.
     */
    override fun updateLocations(): Observable<Boolean> =
            locationRepository.fetchLocations()
                .compose(schedulerApplier.changeToForegroundObservable())
                .compose(errorHandler.handleObservableError())
                .publish()
                .refCount()

    /**
     * Fetches a single location by id, switches delivery to the foreground scheduler and routes
     * failures through the error handler.
     */
    override fun updateLocation(locationId: Long): Completable {
        return locationRepository.fetchLocation(locationId)
                .compose(schedulerApplier.changeToForeground())
                .compose(errorHandler.handleErrorOnCompletable())
    }

    /**
     * Public variant that measures from a map coordinate rather than a Location.
     */
    override fun getDistanceBetweenMeters(latLng: LatLng, location: OmvLocation): Int {
        return getDistanceBetweenMeters(latLng.latitude, latLng.longitude, location)
    }

    /**
     * distanceBetween writes the distance in meters into result[0]. toInt truncates toward zero,
     * so 499.9 m becomes 499 and passes a radius check of 499.
     */
    private fun getDistanceBetweenMeters(lat: Double, lng: Double, location: OmvLocation): Int = location.address?.let {
        val result = floatArrayOf(0f)
        Location.distanceBetween(lat, lng, it.latitude, it.longitude, result)
        result.first().toInt()
    } ?: Int.MAX_VALUE

    /**
     * Without permission the distance is 0. With permission, zip waits for both the last user
     * position and the stored location, and a failure of either fails the whole Single, because
     * there is no fallback here.
     */
    override fun getLocation(locationId: Long): Single<OmvLocationTrackResult> {
        return when {
            !locationProvider.isLocationPermissionGranted() -> {
                locationRepository.getLocation(locationId).map {
                    OmvLocationTrackResult(it, 0)
                }
            }
            else -> {
                Single.zip(
                        locationProvider.lastUserLocation,
                        locationRepository.getLocation(locationId),
                        BiFunction { position: Location, location: OmvLocation ->
                        OmvLocationTrackResult(location, getDistanceBetweenMeters(position.latitude,  position.longitude, location))
                    }
                )
            }
        }
    }

    /**
     * Without permission, results keep the repository order with distance 0. With permission, the
     * last position is read once, and every later repository emission is measured against that
     * same position and sorted nearest first. An error is logged and replaced by an empty list,
     * which ends the stream.
     */
    override fun getLocations(predicate: Predicate?): Observable<List<OmvLocationTrackResult>> {
        return when {
            !locationProvider.isLocationPermissionGranted() ->
                locationRepository.observeLocations(predicate).map { locations ->
                        when {
                            locations.isNotEmpty() -> {
                                locations.map { OmvLocationTrackResult(it, 0) }
                            }
                            else -> emptyList()
                        }
                    }
            else ->
                locationProvider
                        .lastUserLocation
                        .flatMapObservable { userLocation ->
                            getLocationWithDistance(predicate, userLocation)
                        }
                        .onErrorReturn { error ->
                            ClmLogger.log("Getting closest location error: $error")
                            emptyList()
                        }
        }
    }

    override fun setFavouriteFlag(locationId: Long, value: Boolean): Completable {
        return locationRepository.setFavouriteFlag(locationId, value)
    }

    private fun getLocationWithDistance(predicate: Predicate?, position: Location): Observable<List<OmvLocationTrackResult>> = locationRepository
            .observeLocations(predicate)
            .map { locations ->
                when {
                    locations.isNotEmpty() -> {
                        locations.map { location ->
                            OmvLocationTrackResult(location, getDistanceBetweenMeters(position.latitude, position.longitude, location))
                        }.sortedBy { it.distanceMeters }
                    }
                    else -> emptyList()
                }
            }

    override fun getAddressFromLocation(location: Location, geocoder: Geocoder): Single<MutableList<Address>> {
        return getAddressFromLocationSingle(location, geocoder)
                .compose(schedulerApplier.changeToForegroundSingle())
                .compose(schedulerApplier.startOnBackgroundSingle())
    }

    /**
     * The geocoder lookup runs inside Single.create, so it executes on subscription on whatever
     * thread subscribes. maxResults of 1 limits the list to at most one address. Exceptions thrown
     * by the geocoder are delivered as the Single's error.
     */
    private fun getAddressFromLocationSingle(location: Location, geocoder: Geocoder): Single<MutableList<Address>> {
        return Single.create { emitter ->
            try {
                val list = geocoder.getFromLocation(location.latitude, location.longitude, 1)
                emitter.onSuccess(list)
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Without permission this returns a failing Single instead of throwing, so callers handle the
     * missing permission through onError.
     */
    override fun getLastLocation(): Single<Location> =
        when {
            locationProvider.isLocationPermissionGranted() -> locationProvider.lastUserLocation
            else -> Single.error(Throwable("NO LOCATION PERMISSION"))
        }

    /**
     * Unlike the other methods, the permission here is checked at subscription time, inside
     * Single.create. The HMS fused client returns a task whose listeners complete the emitter. A
     * null last location becomes an error. tryOnError does not report an error if the subscriber
     * has already disposed.
     */
    override fun getLastLocationHuawei(app: Application): Single<Location> {
        return Single.create { emitter ->
            if (locationProvider.isLocationPermissionGranted()) {
                val mFusedLocationProviderClient: FusedLocationProviderClient =
                    LocationServices.getFusedLocationProviderClient(app)
                val task = mFusedLocationProviderClient.getLastLocation()
                task.addOnSuccessListener { location ->
                    location?.let {
                        emitter.onSuccess(it)
                    } ?: emitter.tryOnError(Throwable("No last location available"))
                }.addOnFailureListener { e ->
                    emitter.tryOnError(e)
                }
            } else {
                // Checking isDisposed before onError keeps an error from being emitted after the
                // subscriber has gone away.
                if(!emitter.isDisposed)
                    emitter.onError(Throwable("No location permission granted"))
            }
        }
    }

    /**
     * Like the methods below it, this passes the repository result through without any permission
     * check, distance calculation or scheduler change.
     */
    override fun getLocationList(predicate: Predicate?) = locationRepository.getSingleLocations(predicate)

    override fun observeLocationList(predicate: Predicate?) = locationRepository.observeLocations(predicate)

    override fun getLocationById(locationId: Long) = locationRepository.getLocation(locationId)

    override fun observeLocationById(locationId: Long): Observable<ClmOptional<OmvLocation>> {
        return locationRepository.observeLocation(locationId)
    }

    /**
     * Converts each journey-planner model into a map coordinate and copies the result into an
     * ArrayList.
     */
    override fun getJourneyPlannerLatLng(): Single<List<LatLng>> = locationRepository
            .getJourneyPlannerLatLng()
            .map { journeyModelList -> ArrayList(journeyModelList.map { LatLng(it.latitude, it.longitude) }) }

    override fun getRecentlySearchLocations(): Observable<List<OmvRecentlySearchLocation>> {
        return locationRepository.getRecentlySearchLocations()
    }

    override fun saveRecentlySearchDate(recentlySearch: OmvRecentlySearchLocation, date: Date): Completable {
        return locationRepository.saveRecentlySearchDate(recentlySearch, date)
    }

    override fun saveRecentlySearch(recentlySearch: OmvRecentlySearchLocation): Completable {
        return locationRepository.saveRecentlySearch(recentlySearch)
    }

    override fun deleteRecentlySearch(recentlySearch: OmvRecentlySearchLocation): Completable {
        return locationRepository.deleteRecentlySearch(recentlySearch)
    }

    override fun getNextId(): Single<Long> = locationRepository.getNextId()

    override fun isProviderEnabled(): Boolean {
        return locationProvider.isProviderEnabled()
    }

    companion object {
        /**
         * Every fallback path returns this same instance, which has no location and a distance of
         * 0.
         */
        private val NO_LOCATION_AVAILABLE = OmvLocationTrackResult(null, 0)
    }
}
