/*
 * Exposes saved locations, partner positions, route polylines and the device's last known position
 * to callers as RxJava streams. Most reads pass straight to the repository. The refresh path
 * downloads locations and the user's position, then gives each location its distance from the user
 * and image ids taken from boolean partner attributes found in a public dictionary, and saves the
 * result. Task callbacks from the tracker are turned into Singles. Several inputs fall back to an
 * empty list or empty optional on error, so one failed source does not stop the combine or zip
 * that uses it.
 */
package com.talronor.clm.mobileapp.location.domain

import android.util.Log
import com.talronor.clm.mobile.tracking.TrackingContract
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.location.LocationUtils
import com.talronor.clm.mobileapp.location.data.model.Location
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers

/**
 * Declared open with protected collaborators, so subclasses can override addAttributesToLocation
 * and reuse errorHandler and repository.
 */
open class LocationUseCase(
    protected val errorHandler: Architecture.ErrorHandler,
    protected val repository: LocationContract.LocationRepository,
    private val parametersUseCase: ParametersContract.ParametersUseCase,
    schedulerApplier: Architecture.SchedulerApplier,
    private val tracker: TrackingContract.LocationTracking,
    private val directionsUseCase: LocationContract.DirectionsUseCase,
    private val partnerLocationObservable: Observable<List<LocationContract.PartnerLocation>>,
    private val getPartnerAttributes: Single<List<Attribute>>,
    private val predicateFactory: PredicateFactory,
    applicationState: ApplicationContract.ApplicationState
) : UseCase(schedulerApplier, applicationState),
    LocationContract.LocationUseCase {

    /**
     * An error from the partner stream is replaced by one empty list, after which the stream
     * completes.
     */
    override fun observePartnerLocation(): Observable<List<LocationContract.PartnerLocation>> =
        partnerLocationObservable.onErrorResumeNext { _: Throwable -> Observable.just(emptyList()) }

    override fun observeLocationList(predicate: Predicate?): Observable<List<Location>> =
        repository.observeLocationList(predicate)

    override fun observeLocationsWithPartners(predicate: Predicate?): Observable<List<LocationContract.LocationWithPartner>> {
        // combineLatest emits nothing until both the location and partner sources have emitted
        // once, then re-pairs the latest lists whenever either emits. For example, locations with
        // partnerCode A and B and partners [A] give (locA, partnerA) and (locB, null).
        return Observable.combineLatest(
            repository.observeLocationList(predicate),
            partnerLocationObservable.onErrorResumeNext { _: Throwable -> Observable.just(emptyList()) },
            BiFunction { locationList, partnerList ->
                return@BiFunction locationList.map { location ->
                    val partner: LocationContract.PartnerLocation? =
                        partnerList.find { it.partnerCode == location.partnerCode }
                    return@map LocationContract.LocationWithPartner(location, partner)
                }
            }
        )
    }

    /**
     * Chains the device position into a directions request toward the given point and decodes the
     * answer; work is subscribed on the io scheduler and results are delivered on the Android main
     * thread.
     */
    override fun getPolylineFromUserToLocation(
        latitude: Double,
        longitude: Double,
        directionsApiKey: String
    ): Single<List<LatLng>> {

        // A non-null last known location is emitted as success. A missing location, a failed task
        // or a cancelled task is emitted as an error.
        return Single.create<LatLng> { emitter ->
            tracker.lastLocation { lastLocationTask ->
                lastLocationTask.addOnSuccessListener { location: android.location.Location? ->
                    if (location != null) {
                        emitter.onSuccess(LatLng(location.latitude, location.longitude))
                    } else {
                        emitter.tryOnError(IllegalStateException("No last known location"))
                    }
                }
                    .addOnFailureListener { emitter.tryOnError(it) }
                    .addOnCanceledListener { emitter.tryOnError(IllegalStateException("Location request cancelled")) }
            }
        }
            .flatMap { currentLatLng ->
                return@flatMap directionsUseCase.getDirectionsPolyline(
                    currentLatLng,
                    LatLng(latitude, longitude),
                    directionsApiKey
                )
            }
            .map {
                // PolyUtil.decode turns the encoded polyline string returned by the directions
                // call into its list of LatLng points.
                return@map PolyUtil.decode(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun lastLocation(): Single<ClmOptional<LatLng>> {
        // Unlike getPolylineFromUserToLocation, this path turns a cancelled task, a failed task or
        // a null result into an empty optional and does not emit an error from the task callbacks.
        return Single.create<ClmOptional<LatLng>> { emitter ->
            tracker.lastLocation { lastLocationTask ->
                lastLocationTask
                    .addOnCanceledListener {
                        emitter.onSuccess(ClmOptional.of(null))
                    }
                    .addOnFailureListener {
                        emitter.onSuccess(ClmOptional.of(null))
                    }
                    .addOnCompleteListener {
                        // The result's coordinates are read only after isSuccessful and the null
                        // check both pass.
                        if (it.isSuccessful && it.result != null) {
                            val latitude = it.result!!.latitude
                            val longitude = it.result!!.longitude
                            emitter.onSuccess(ClmOptional.of(LatLng(latitude, longitude)))
                        } else {
                            emitter.onSuccess(ClmOptional.of(null))
                        }
                    }
            }
        }.observeOn(Schedulers.io())
    }

    override fun getPartnerAttributes(): Single<List<Attribute>> = getPartnerAttributes

    override fun updateLocation(locationId: Long): Completable {
        // Fetches one location by id and saves it; toCompletable discards save's return value, and
        // any error goes through the errorHandler transformer.
        return repository.fetchLocation(locationId)
            .map {
                repository.save(it)
            }
            .toCompletable()
            .compose(errorHandler.handleErrorOnCompletable())
    }

    override fun updateLocations():Completable {
        val mockLoc =
            lastLocation().onErrorResumeNext { Single.just(ClmOptional.of(null)) }
        // zip waits for one value from each of the four sources. Each source has an error
        // fallback, so a failed fetch yields an empty list or empty optional and the remaining
        // data is still processed.
        return Single.zip(
            repository.fetchLocations().onErrorResumeNext { Single.just(emptyList()) },
            mockLoc,
            repository.getPartnerAttributes().onErrorResumeNext { Single.just(emptyList()) }
                .observeOn(Schedulers.io()),
            getDictionaryPublicAttributesLocationImages()
                .observeOn(Schedulers.io()),
            Function4 { clm: List<Location>, currentLocationOptional: ClmOptional<LatLng>, partnerAttr: List<Attribute>, dictPublicAttrList ->
                val currentLocation = currentLocationOptional.value
                for (loc in clm) {
                    // Each address is given its location's id and marked as a location address
                    // before saving.
                    loc.address?.id = loc.id
                    loc.address?.isLocationAddress = true
                    val valueLatLng =
                        if (LocationUtils.isHaveCoordinates(loc.address?.latitude, loc.address?.longitude)) {
                            LatLng(loc.address!!.latitude!!.toDouble(), loc.address!!.longitude!!.toDouble())
                        } else{
                            null
                        }
                    // Distance from the user stays 0 when either position is unknown
                    loc.distance = if (valueLatLng == null || currentLocation == null) {
                        0f
                    } else {
                        LocationUtils().calculateDistance(currentLocation, valueLatLng)
                    }
                }
                // Runs after the distances are set and mutates the same location objects in place,
                // so the list returned next carries both changes.
                addAttributesToLocation(
                    partnerAttr,
                    dictPublicAttrList,
                    clm
                )
                return@Function4 clm
            })
            .observeOn(AndroidSchedulers.mainThread())
            .map { clm ->
                repository.save(clm)
            }
            .toCompletable()
            .compose(errorHandler.handleErrorOnCompletable())
    }

    override fun getDictionaryPublicAttributesLocationImages(): Single<List<Dictionary>> {
        // If the dictionary fetch fails, an empty list is used, so no image ids are matched.
        return parametersUseCase.getPublicDictionary(LocationContract.PUBLIC_ATTRIBUTES_LOCATION_IMAGES)
            .onErrorResumeNext { Single.just(emptyList()) }
    }

    protected open fun addAttributesToLocation(
        partnerAttributes: List<Attribute>,
        dictionary: List<Dictionary> = emptyList(),
        locations: List<Location>
    ){
        // Only partner attributes with valueType "B" can map a location attribute to an image.
        val tagBoolean = partnerAttributes.filter { item -> item.valueType == "B" }
        val dictToAttributes: MutableList<Dictionary> = arrayListOf()
        // Keeps dictionary entries whose code equals a boolean partner attribute code. An entry is
        // added once for each matching tag, and the lookup below takes the first match.
        dictionary.forEach { dict ->
            tagBoolean.forEach { tag ->
                if (dict.code == tag.code) {
                    dictToAttributes.add(dict)
                }
            }
        }
        locations.forEach { loc ->
            if(loc.attributes.isNotEmpty()) {
                // For every attribute whose value is "1", an image id is appended. For example,
                // code X with a dictionary entry whose imageId is img appends img, while code Y
                // with no matching entry appends null.
                val attr = loc.attributes.filter { it.value == "1" }
                attr.forEach { tag ->
                    Log.e("CLM","Attribute code ${tag.code}")
                    (loc.typeImageId as MutableList<String?>).add(
                        dictToAttributes.firstOrNull { it.code == tag.code }?.imageId
                    )
                }
            }
            // filterValue joins code and value, so code "P" with value "1" gives "P1". This runs
            // for every attribute, including those with other values.
            loc.attributes.forEach { attr ->
                attr.filterValue = attr.code + attr.value
            }
        }
    }

    override fun getLocationList(clmFilterPredicate: Predicate?): List<Location> =
        repository.getLocationList(clmFilterPredicate)

    override fun getLocationObservableList(clmFilterPredicate: Predicate?): Observable<List<Location>> =
        repository.getLocationObservableList(clmFilterPredicate)

    override fun observeLocation(locationId: Long): Observable<ClmOptional<Location>> {
        return repository.getLocation(locationId)
    }

    override fun getLocationCopy(locationId: Long): Location {
        // The !! throws NullPointerException when the repository returns no copy for this id.
        return repository.getCopyById(Location::class.java, locationId)!!
    }

    override fun getLocationAmount( predicate: Predicate?):Observable<Int> {
        // Emits the size of the filtered list each time the underlying list emits.
        return observeLocationList(predicate)
            .map { locationList -> locationList.size }
    }

}
