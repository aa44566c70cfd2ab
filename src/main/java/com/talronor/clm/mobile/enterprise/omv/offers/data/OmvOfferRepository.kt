/*
 * Keeps offers in local storage in step with the REST service and exposes them as reactive
 * streams. Reads come straight from local storage, while each fetch downloads offers, fills in the
 * epoch-millisecond date fields and hasEndDate, and saves the result locally on the main thread.
 * Authenticated calls first get a token from tokenRepository and pass its token string to every
 * remote call. The init block registers the stored class for the contract type before any other
 * method can run.
 */
package com.talronor.clm.mobile.enterprise.omv.offers.data

import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract
import com.talronor.clm.mobile.enterprise.omv.offers.data.model.OmvOfferDataContract
import com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvOffer
import com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvRealmString
import com.talronor.clm.mobileapp.core.Architecture.LocalRepository
import com.talronor.clm.mobileapp.core.Architecture.TokenRepository
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

/**
 * Every LocalRepository member not overridden here is forwarded to localRepository through Kotlin
 * class delegation.
 */
class OmvOfferRepository (private val localRepository: LocalRepository,
                          private val remoteRepository: OmvRestOfferRepository,
                          private val tokenRepository: TokenRepository): OmvOfferContract.OmvOfferRepository, LocalRepository by localRepository{

    init {
        localRepository.registerType(OmvOfferDataContract.OmvOffer::class.java, OmvOffer::class.java)
    }

    override fun getOffers(predicate: Predicate?): Observable<List<OmvOfferDataContract.OmvOffer>> {
            return localRepository.getObservableList(OmvOfferDataContract.OmvOffer::class.java,predicate)
    }

    override fun fetchOffersForGeofencing(): Completable {
        return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMap { tkn ->
                    Single.zip(
                            remoteRepository.getOffers(tkn.token),
                            remoteRepository.getAcceptedOffers(tkn.token),
                            BiFunction { offers: List<OmvOffer>, accepted: List<OmvOffer> ->
                                accepted.forEach { acc ->
                                    offers.map {
                                        // Offers are matched by code, and the flag is set on the
                                        // objects inside offers itself. For example, with offers
                                        // A, B, C and accepted B, only B is flagged, and an
                                        // accepted offer missing from offers is not added.
                                        if(it.code == acc.code){
                                            it.acceptedByUser = true
                                        }
                                    }
                                }
                                offers
                            }).map { it: List<OmvOffer> ->
                        it.forEach {
                            if (!it.startDate.isNullOrEmpty()) {
                                // Joda parses the ISO date string into epoch millis. A string it
                                // cannot parse throws inside map, so the Completable errors and
                                // nothing is saved.
                                it.startDateLong = org.joda.time.DateTime(it.startDate).millis
                            }
                            if (!it.endDate.isNullOrEmpty()) {
                                it.endDateLong = org.joda.time.DateTime(it.endDate).millis
                            }
                            // When endDate is empty, hasEndDate is false and endDateLong keeps
                            // whatever value it already had.
                            it.hasEndDate = !it.endDate.isNullOrEmpty()
                            // Every offer in a full fetch starts with pushedLocally cleared.
                            it.pushedLocally = false
                        }
                        it
                    }.observeOn(AndroidSchedulers.mainThread())
                            .map {
                                // Because of the observeOn above, this local write runs on the
                                // Android main thread.
                                localRepository.deleteNotExistingInAndSave(it, OmvOfferDataContract.OmvOffer::class.java)
                            }

                }.toCompletable()
    }

    override fun fetchOffers(): Completable{

        // Public offers need no token, and acceptedByUser is not set on this path.
        return remoteRepository.getPublicOffers()
                .subscribeOn(Schedulers.io())
    .map {
            it.forEach {
                if (!it.startDate.isNullOrEmpty()) {
                    it.startDateLong = org.joda.time.DateTime(it.startDate).millis
                }
                if (!it.endDate.isNullOrEmpty()) {
                    it.endDateLong = org.joda.time.DateTime(it.endDate).millis
                    it.hasEndDate = true
                } else {
                    it.hasEndDate = false
                }
                it.pushedLocally = false
            }
            it
    }.observeOn(AndroidSchedulers.mainThread())
    .map {
            localRepository.apply {
                // All stored OmvRealmString records are removed before the fetched offers are
                // saved.
                deleteAll(OmvRealmString::class.java)
                deleteNotExistingInAndSave(it, OmvOfferDataContract.OmvOffer::class.java)
            }
        }.toCompletable()
    }


    override fun fetchOffer(code: String): Completable {
          return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMap{ tkn ->
                   remoteRepository.getOffer(tkn.token,code)
                  .map {
                      if (!it.startDate.isNullOrEmpty()) {
                          it.startDateLong = org.joda.time.DateTime(it.startDate).millis
                      }
                      if (!it.endDate.isNullOrEmpty()) {
                          it.endDateLong = org.joda.time.DateTime(it.endDate).millis
                      }
                      it.hasEndDate = !it.endDate.isNullOrEmpty()
                      it
                  }.map{
                      // Saves a single offer without resetting pushedLocally.
                      localRepository.save(it)
                  }
                }.toCompletable()
    }

    /**
     * Only the remote POST is made, with the code wrapped in AcceptOfferRequest; the local copy's
     * acceptedByUser is not changed here.
     */
    override fun acceptOffer(code: String): Completable {
        return tokenRepository.getToken()
                .flatMapCompletable { token ->
                    remoteRepository.acceptOffer(token.token, OmvOfferDataContract.Request.AcceptOfferRequest(code))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }
    }

    override fun getOfferDetails(offerId: String): Observable<ClmOptional<OmvOfferDataContract.OmvOffer>> {
        // Looks up the stored offer whose "code" field equals offerId; ClmOptional carries the
        // case where none matches.
        return localRepository.getObservable(OmvOfferDataContract.OmvOffer::class.java, "code", offerId)
    }

    override fun changePushedLocallyFlag(code :String): Completable {
        // getCopyByCode runs when this method is called, not on subscription. If no offer has the
        // code, !! throws NullPointerException before any Completable is returned.
        return Single.just(localRepository.getCopyByCode(OmvOfferDataContract.OmvOffer::class.java, code)!!)
                .subscribeOn(AndroidSchedulers.mainThread())
                .map{
                    it.pushedLocally = true
                    localRepository.save(it)
                }.toCompletable().observeOn(AndroidSchedulers.mainThread())
    }

}
