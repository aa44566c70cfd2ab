/*
 * Joins three sources behind the location contract: a REST interface, a local store that it
 * delegates to for queries, and a token source. Network fetches first resolve a token or guest
 * identity and then call the REST interface on the IO scheduler. Local reads all query the
 * Location class through the delegated LocalRepository. Writes go through save, which merges local
 * attributes into the location before storing it.
 */
package com.talronor.clm.mobileapp.location.data.repository

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.location.data.model.Location

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Any LocalRepository member not overridden here is forwarded to localRepository by Kotlin class
 * delegation.
 */
open class LocationRepository(
    private val localRepository: Architecture.LocalRepository,
    private val remoteRepository: LocationRestRepository,
    private val tokenRepository: Architecture.TokenRepository,
    private val locationModelHandler: ModelHandler<Location>
) : LocationContract.LocationRepository,
    Architecture.LocalRepository by localRepository  {

    override fun fetchLocation(locationCode: Long): Single<Location> {
        // Only the programId from the token result is sent here. The token itself is never passed,
        // so this request carries no Authorization header.
        return tokenRepository.getTokenOrGuest()
            .observeOn(Schedulers.io())
            .flatMap { remoteRepository.getLocation(locationCode, it.programId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) }
    }

    /**
     * This passes both the token and the programId. Unlike fetchLocation, it has no observeOn for
     * the main thread, so downstream operators stay on an IO thread.
     */
    override fun fetchLocations(): Single<List<Location>> {
        return tokenRepository.getTokenOrGuest()
            .observeOn(Schedulers.io())
            .flatMap { remoteRepository.getLocations(it.token, it.programId)
                .subscribeOn(Schedulers.io()) }
    }

    /**
     * This call needs no token. The request has no Authorization or program header.
     */
    override fun getPartnerAttributes(): Single<List<Attribute>> {
        return remoteRepository.getPartnerAttributes()
            .onErrorResumeNext { r ->
                Single.just(emptyList())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The stream emits a ClmOptional, which stays empty while no stored Location has an ID field
     * equal to locationId.
     */
    override fun getLocation(locationId: Long): Observable<ClmOptional<Location>> {
        return getObservable(Location::class.java, Location.ID, locationId)
    }

    /**
     * This is a one-off synchronous read. A null predicate is passed through unchanged to getList.
     */
    override fun getLocationList(clmFilterPredicate: Predicate?): List<Location> {
        return getList(Location::class.java, clmFilterPredicate)
    }

    override fun getLocationObservableList(clmFilterPredicate: Predicate?): Observable<List<Location>> {
        return getObservableList(Location::class.java, clmFilterPredicate)
    }

    /**
     * This matches getLocationObservableList exactly: both make the same getObservableList call.
     */
    override fun observeLocationList(predicate: Predicate?): Observable<List<Location>> {
        return getObservableList(Location::class.java, predicate)
    }

    /**
     * The stored copy is read by code before the write so its local attributes can be carried onto
     * the incoming location first. If nothing is stored under that code, the location stands in
     * for it, so its attribute filter values are still computed.
     */
    override fun save(location: Location) {
        val localLocation = getCopyByCode(Location::class.java, location.code)
        (localLocation ?: location).let {
            // When nothing is stored under the code, both arguments are the same incoming object.
            locationModelHandler.rewriteLocalAttributes(it, location)
        }
        // The call names localRepository explicitly, because an unqualified save(location) would
        // resolve to this override and recurse.
        localRepository.save(location)
    }
}
