/*
 * Keeps locations, journey planner coordinates and recent searches, using a REST source for
 * fetches and a local store for everything else. The local store calls (getById, getList, save and
 * the rest) are delegated to localRepository. Remote fetches give each attribute a compound key
 * and copy the locally stored favourite flag onto each location before saving. Reads return
 * Singles or Observables straight from the local store. Ids for new recent searches are derived
 * from the highest stored id.
 */
package com.talronor.clm.mobile.enterprise.omv.location.data

import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract
import com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvJourneyPlannerLatLng
import com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocation
import com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvLocationAttribute
import com.talronor.clm.mobile.enterprise.omv.location.data.model.realm.OmvRecentlySearchLocation
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.util.ClmOptional

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Date

/**
 * The delegation means calls such as getById, getCopyById, getList, save and delete go to
 * localRepository, so this class adds only the location-specific steps.
 */
class OmvLocationRepository constructor(
        val remoteRepository: OmvRestLocationRepository,
        private val localRepository: Architecture.LocalRepository,
        private val tokenRepository: Architecture.TokenRepository,
        private val predicateFactory: PredicateFactory
) : OmvLocationContract.OmvLocationRepository, Architecture.LocalRepository by localRepository {

    /**
     * These run at construction, so each contract interface is paired with its realm class before
     * any method below passes that interface to the local store.
     */
    init {
        registerType(OmvLocationDataContract.OmvLocation::class.java, OmvLocation::class.java)
        registerType(OmvLocationDataContract.OmvLocationAttribute::class.java, OmvLocationAttribute::class.java)
        registerType(OmvLocationDataContract.OmvJourneyPlannerLatLng::class.java, OmvJourneyPlannerLatLng::class.java)
        registerType(OmvLocationDataContract.OmvRecentlySearchLocation::class.java, OmvRecentlySearchLocation::class.java)
    }

    override fun fetchLocations(): Observable<Boolean> {

        // The remote call is subscribed on the io scheduler and keys are set on io. The favourite
        // lookups and the save happen after switching to the main thread, and true is emitted only
        // once the save has returned.
        return remoteRepository.getLocations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { locations ->
                    return@map locations
                }.observeOn(Schedulers.io()).map { locations ->
                    // Attribute keys are unique per location
                    for (location in locations) {
                        for (attribute in location.attributes) {
                            // For example, location id 12 with attribute code "OPEN" gives the key
                            // "12OPEN", so equal codes on different locations do not collide.
                            attribute.compoundKey = location.id.toString() + attribute.code
                        }
                    }
                    return@map locations
                }.observeOn(AndroidSchedulers.mainThread()).map { locations ->
                    // Keep the favourite flag stored locally
                    for (location in locations) {
                        val local = getById(OmvLocationDataContract.OmvLocation::class.java, location.id)
                        local?.let {
                            // Without this copy, saving the fetched list would replace the stored
                            // flag with whatever the remote data carries.
                            location.isFavourite = it.isFavourite
                        }

                    }
                    return@map locations
                }.observeOn(AndroidSchedulers.mainThread())
                .map { list ->
                    deleteNotExistingInAndSave(list, OmvLocationDataContract.OmvLocation::class.java, "id", Architecture.IdFieldType.LONG)
                    return@map true
                }.observeOn(AndroidSchedulers.mainThread())
                .toObservable()
    }


    /**
     * The read happens on subscription, and any exception from the local store reaches the
     * subscriber through onError. A null predicate is passed through unchanged.
     */
    override fun getSingleLocations(predicate: Predicate?): Single<List<OmvLocationDataContract.OmvLocation>> {
        return Single.create { subscriber ->
            try {
                subscriber.onSuccess(getList(OmvLocationDataContract.OmvLocation::class.java, predicate))
            } catch (e: Exception) {
                subscriber.onError(e)
            }
        }
    }

    override fun observeLocations(predicate: Predicate?): Observable<List<OmvLocationDataContract.OmvLocation>> {
        return getObservableList(OmvLocationDataContract.OmvLocation::class.java, predicate)
    }

    override fun getLocation(locationId: Long): Single<OmvLocationDataContract.OmvLocation> {
        // The lookup runs when this method is called, not when the Single is subscribed. A
        // location not stored ends the Single with an error.
        return getCopyById(OmvLocationDataContract.OmvLocation::class.java, locationId)?.let { Single.just(it) }
                ?: Single.error(NoSuchElementException("No location stored with id $locationId"))
    }

    override fun observeLocation(locationId: Long): Observable<ClmOptional<OmvLocationDataContract.OmvLocation>> {
        return getObservable(OmvLocationDataContract.OmvLocation::class.java, "id", locationId)
    }

    override fun getLocations(predicate: Predicate?): Observable<List<OmvLocationDataContract.OmvLocation>> {
        return getObservableList(OmvLocationDataContract.OmvLocation::class.java, predicate)
    }

    /**
     * The sort puts the newest search date first.
     */
    override fun getRecentlySearchLocations(): Observable<List<OmvLocationDataContract.OmvRecentlySearchLocation>> {
        return getObservableList(OmvLocationDataContract.OmvRecentlySearchLocation::class.java, predicateFactory.sort(null, "date", Order.DESCENDING))
    }

    /**
     * Only the date is taken from the arguments. The stored copy is looked up by the id of
     * recentlySearch and saved again, so other changes to the passed object are not written.
     */
    override fun saveRecentlySearchDate(recentlySearch: OmvLocationDataContract.OmvRecentlySearchLocation, date: Date): Completable {
        return Completable.fromCallable {
            val localLocation = getCopyById(OmvLocationDataContract.OmvRecentlySearchLocation::class.java, recentlySearch.id)
            localLocation?.date = date
            save(localLocation)
        }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getJourneyPlannerLatLng(): Single<List<OmvLocationDataContract.OmvJourneyPlannerLatLng>> {
        return Single.create { subscriber ->
            try {
                subscriber.onSuccess(getList(OmvLocationDataContract.OmvJourneyPlannerLatLng::class.java))
            } catch (e: Exception) {
                subscriber.onError(e)
            }
        }
    }

    /**
     * The location is reloaded by id and only its favourite flag changes before it is saved. If
     * nothing is stored under that id, the callable returns null, which RxJava 2 turns into an
     * error for the Completable.
     */
    override fun setFavouriteFlag(locationId: Long, value: Boolean): Completable {

        return Single.fromCallable { getCopyById(OmvLocationDataContract.OmvLocation::class.java, locationId) }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map { element ->
                    element?.isFavourite = value
                    save(element)
                }.observeOn(AndroidSchedulers.mainThread()).toCompletable()
    }

    /**
     * This is the single-location form of fetchLocations: keys are set on io, the stored favourite
     * flag is kept, and the Completable completes after save returns.
     */
    override fun fetchLocation(id: Long): Completable {
        return remoteRepository.getLocation(id)
                .subscribeOn(Schedulers.io())
                .map { location -> rewriteFilter(location) }
                .observeOn(AndroidSchedulers.mainThread())
                .map { element ->
                    val localLocation = getById(OmvLocationDataContract.OmvLocation::class.java, element.id)
                    localLocation?.let {
                        element.isFavourite = it.isFavourite
                    }
                    return@map element
                }.observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { element ->
                    save(element)
                }
                .toCompletable()
    }

    /**
     * This mutates the attributes of the passed location and returns that same instance, using the
     * same key format as fetchLocations.
     */
    private fun rewriteFilter(element: OmvLocationDataContract.OmvLocation): OmvLocationDataContract.OmvLocation {
        for (attribute in element.attributes) {
            attribute.compoundKey = element.id.toString() + attribute.code
        }
        return element
    }


    /**
     * No scheduler is set, so the lookup runs on the subscribing thread when the Single is
     * subscribed.
     */
    override fun getNextId(): Single<Long> {
        return Single.fromCallable {
            val sort = predicateFactory.sort(null, "id", Order.DESCENDING)
            return@fromCallable getList(OmvLocationDataContract.OmvRecentlySearchLocation::class.java, sort)
        }.map { data ->
            val firstElement = data.firstOrNull()
            // For example, stored ids 3 and 7 sort as 7 first and give 8. With no recent searches
            // stored, the result is 0.
            return@map (firstElement?.id?.plus(1) ?: 0L)
        }
    }

    /**
     * The passed object is saved as it is, so its id should come from getNextId or match an
     * existing entry.
     */
    override fun saveRecentlySearch(recentlySearch: OmvLocationDataContract.OmvRecentlySearchLocation): Completable {
        return Completable.fromCallable {
            save(recentlySearch)
        }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun deleteRecentlySearch(recentlySearch: OmvLocationDataContract.OmvRecentlySearchLocation): Completable {
        return Completable.fromCallable {
            // The stored instance is fetched by id before it is deleted, so only the id of the
            // argument is used.
            delete(getById(OmvLocationDataContract.OmvRecentlySearchLocation::class.java, recentlySearch.id))
        }
    }
}
