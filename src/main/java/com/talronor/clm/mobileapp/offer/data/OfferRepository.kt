/*
 * Serves offers from two sources: it reads and filters offers cached in the local repository, and
 * it fetches offers, accepted offers, personal offers and products over REST. Authenticated remote
 * calls first get a token from the token repository and pass its token string as the Authorization
 * value. Any LocalRepository member not overridden here is forwarded to the same localRepository
 * instance through Kotlin delegation.
 */
package com.talronor.clm.mobileapp.offer.data

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.domain.filters.ActiveDateGreaterFilter
import com.talronor.clm.mobileapp.core.domain.filters.ActiveDateRangeFilter
import com.talronor.clm.mobileapp.offer.OfferContract
import com.talronor.clm.mobileapp.offer.data.model.AcceptOfferRequest
import com.talronor.clm.mobileapp.offer.data.model.Offer
import com.talronor.clm.mobileapp.offer.data.model.OfferProduct
import com.talronor.clm.mobileapp.offer.data.model.PersonalOffer
import com.talronor.clm.mobileapp.offer.data.model.realm.OfferImpl

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

open class OfferRepository(
        private val localRepository: Architecture.LocalRepository,
        private val remoteRepository: RestOfferRepository,
        private val tokenRepository: Architecture.TokenRepository,
        private val predicateFactory: PredicateFactory
) : OfferContract.OfferRepository, Architecture.LocalRepository by localRepository {

    /**
     * Reads a list copy of the cached offers whose partner field equals partnerCode, synchronously
     * on the calling thread.
     */
    override  fun getOffersByPartner(partnerCode: String):List<Offer>
    {

        val predicate = predicateFactory.equal(Offer.FIELD_PARTNER,partnerCode)
        ActiveDateRangeFilter.create(Offer.FIELD_START_DATE, Offer.FIELD_END_DATE, predicate, predicateFactory)

       return localRepository.getListCopy(Offer::class.java,predicate)
    }

    /**
     * Waits for the token, then posts the acceptance on the io scheduler and delivers completion
     * or error on the Android main thread. A failed token lookup fails the Completable before any
     * request is sent.
     */
    override fun acceptOffer(code: String): Completable =
            tokenRepository.getToken().flatMapCompletable {
                remoteRepository.acceptOffer(it.token, AcceptOfferRequest(code)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }

    override fun fetchPersonalOffersForOffer(offerId: String): Single<List<PersonalOffer>> =
            tokenRepository.getToken().flatMap {
                remoteRepository.getPersonalOffers(it.token, offerId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }

    /**
     * Unlike the other remote calls, this needs no token, and codeProducts is sent unchanged as
     * the codes query parameter.
     */
    override fun fetchOfferProducts(codeProducts: String): Single<List<OfferProduct>> = remoteRepository.getProducts(codeProducts).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    override fun getPersonalOffer(predicate: Predicate?) = localRepository.getObservableList(PersonalOffer::class.java, predicate)


    /**
     * Queries by the realm class OfferImpl rather than the Offer interface, passing the field name
     * "type" as a literal.
     */
    override fun getOfferTypesForFilter(): List<Offer> = localRepository.getUniqueObjectForFilter(OfferImpl::class.java, "type")

    /**
     * fromCallable defers the local lookup until subscription and runs it on the subscribing
     * thread. In RxJava 2 a null result is signalled as an error instead of a value.
     */
    override fun getOfferDetails(offerId: String): Single<Offer> = Single.fromCallable {
        localRepository.getCopyByCode(Offer::class.java,offerId)
    }

    override fun getOffers(filterPredicate: Predicate?): Observable<List<Offer>> {

        // Every query starts from status equal to active. A non-null filterPredicate is ANDed onto
        // it, while null leaves only the status condition; for example, a type filter yields
        // active AND that type.
        var predicate = predicateFactory.equal(Offer.FIELD_STATUS,Offer.STATUS_ACTIVE)

        if(filterPredicate!=null)
        {
            predicate = predicateFactory.and(predicate, filterPredicate)
        }
        ActiveDateRangeFilter.create(Offer.FIELD_START_DATE,Offer.FIELD_END_DATE,predicate,predicateFactory)
        ActiveDateGreaterFilter.create(Offer.FIELD_COMPLETE_DATE,predicate,predicateFactory)

        return localRepository.getObservableList(Offer::class.java,predicate)
    }

    override fun fetchOffers(): Single<List<Offer>> {
       // Once a token is available, work moves to the io scheduler. zip subscribes to both remote
       // lists and combines them only after each has emitted, and an error from either fails the
       // whole Single.
       return tokenRepository.getToken()
               .observeOn(Schedulers.io())
               .flatMap {
                   Single.zip(
                           remoteRepository.getOffers(it.token),
                           remoteRepository.getAcceptedOffers(it.token),
                           BiFunction<List<Offer>, List<Offer>, List<Offer>> { offers, acceptedOffers ->
                               // Mark offers that the user has already accepted
                               acceptedOffers.forEach {
                                   // For each accepted offer, every fetched offer with the same
                                   // code is changed in place: acceptedByUser becomes true and
                                   // optedInDate is copied from the accepted record. For example,
                                   // offers A, B, C with accepted B update only B. The list built
                                   // by map is not used; the mutated offers list is what gets
                                   // returned.
                                   offers.map { offer ->
                                       if (offer.code == it.code) {
                                           offer.acceptedByUser = true
                                           offer.optedInDate = it.optedInDate
                                       }
                                   }
                               }
                               offers
                           }
                   )
           }
    }


}
