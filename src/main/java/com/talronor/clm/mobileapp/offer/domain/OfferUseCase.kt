/*
 * Serves offer queries and refreshes for the offer screens. It builds predicates with
 * predicateFactory and passes them to the repository, which returns Observables of offers.
 * updateOffers zips a fresh offer fetch with the partner list and copies partner image and name
 * onto matching offers. It then saves the result, gated by the synchronization manager and routed
 * through the error handler. getOffersAmount counts offers, coupons or both, chosen by the checked
 * model-type filter item.
 */
package com.talronor.clm.mobileapp.offer.domain

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMMapperPredicateViewToDataBase
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.offer.OfferContract
import com.talronor.clm.mobileapp.offer.data.model.Offer
import com.talronor.clm.mobileapp.offer.presentation.OfferFilter
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.util.Date

class OfferUseCase(
    private val errorHandler: Architecture.ErrorHandler,
    private val repository: OfferContract.OfferRepository,
    private val internetNetworkState: ApplicationContract.ApplicationState,
    schedulerApplier: Architecture.SchedulerApplier,
    private val synchronizationUseCase: DataSynchronizationContract.DataSynchronizationManager,
    private val getPartnerOffer: Single<List<OfferContract.PartnerOffer>>,
    private val predicateFactory: PredicateFactory,
    private val couponUseCase: OfferContract.CouponUseCase,
    private val offersLimit: OffersLimit
) : UseCase(schedulerApplier, internetNetworkState),
    OfferContract.OfferUseCase {

    override fun getOffers(filterPredicate: Predicate?, maxCount: Int?, offerId: String?): Observable<List<Offer>> {
        // When offerId is given, the query excludes the offer with that code and filterPredicate
        // is dropped entirely; otherwise filterPredicate is used as is, even if null.
        val queryPredicate = offerId?.let { predicateFactory.not(predicateFactory.equal("code", it)) } ?: filterPredicate
        // A null maxCount leaves the query unbounded; for example, maxCount 3 wraps the query in a
        // limit of 3.
        val finalQueryPredicate = maxCount?.let { predicateFactory.limit(queryPredicate, it) } ?: queryPredicate
        return repository.getOffers(finalQueryPredicate)
    }

    override fun updateOffers(forceUpdate: Boolean): Completable =
        Single.zip(
            repository.fetchOffers().compose(schedulerApplier.changeToForegroundSingle()),
            getPartnerOffer,
            BiFunction<List<Offer>, List<OfferContract.PartnerOffer>, Unit> { offers, partnerAttributes ->
                if (offers.isNotEmpty() && partnerAttributes.isNotEmpty()) {
                    // Offers are changed in place, and the mapped list is not kept; an offer whose
                    // partner code matches no partner entry keeps its current partner image and
                    // name.
                    offers.map { offer ->
                        partnerAttributes.firstOrNull { it.partnerCode == offer.partner }?.let {
                            offer.partnerImageId = it.imageCode
                            offer.partnerName = it.partnerName
                        }
                    }
                }
                // Saving runs even when either list is empty, with the partner copying skipped in
                // that case; it runs only after both sources have succeeded.
                repository.deleteNotExistingInAndSave(offers, Offer::class.java)
            }).toCompletable().compose(synchronizationUseCase.checkIfNeeded(Offer::class.java, forceUpdate))
            .doOnError { ClmLogger.log("error offer") }
            .compose(errorHandler.handleErrorOnCompletable())

    /**
     * Picks the offer with the lowest advert probability below MAX_ADVERT_PROBABILITY; an empty
     * result emits an empty optional, so subscribers still get a value.
     */
    override fun getAdvertOffer(): Observable<ClmOptional<Offer>> =
        predicateFactory.limit(predicateFactory.sort(predicateFactory.lessThan(Offer.FIELD_ADVERT_PROBABILITY, Offer.MAX_ADVERT_PROBABILITY), Offer.FIELD_ADVERT_PROBABILITY, Order.ASCENDING), 1)
            .let { query ->
                repository.getOffers(query).map { response ->
                    if (response.isNotEmpty()) ClmOptional.of(response[0]) else ClmOptional.of(null)
                }
            }

    override fun getMostPopularOffers(predicate: Predicate?): Observable<List<Offer>> {
        // Excludes offers with no advert probability, then sorts ascending by probability and
        // breaks ties by name.
        val finalPredicate = predicateFactory.sort(
            predicateFactory.not(predicateFactory.equal(Offer.FIELD_ADVERT_PROBABILITY, null as Int?)),
            arrayOf<String>(Offer.FIELD_ADVERT_PROBABILITY, Offer.FIELD_NAME),
            arrayOf<Order>(Order.ASCENDING, Order.ASCENDING)
        )
        // With the default OffersLimit, at most 8 offers are requested.
        val finalPredicateLimited = predicateFactory.limit(finalPredicate, offersLimit.limit)
        return repository.getOffers(finalPredicateLimited)
    }

    override fun getPartnerOffer(partnerCode: String): List<Offer> = repository.getOffersByPartner(partnerCode)

    override fun getActiveOffers(): Observable<List<Offer>> {
        // Active means interactive offers that have an opt-in date, or any non-interactive offer;
        // the limited query is then sorted by opt-in date, oldest first.
        var query = predicateFactory.limit(getPredicateActive(), offersLimit.limit)
        query = predicateFactory.sort(query, Offer.FIELD_OPTED_IN_DATE, Order.ASCENDING)
        return repository.getOffers(query)
    }

    override fun getOffersAmount(
        filter: List<CLMFilterPredicate.FilterDataViewInterface>,
        mapper: CLMMapperPredicateViewToDataBase,
        offerFilter: OfferFilter
    ): Observable<Int> {
        val offerQuery = mapper.mapperViewToFilter(filter)
        // The coupon query comes from the same view filters, rewritten for coupons by OfferFilter.
        val couponQuery = mapper.mapperViewToFilter(offerFilter.createFilterCoupon(filter, predicateFactory))
        val filterType = filter.firstOrNull {
            it is CLMFilterPredicate.SingleChoiceFilterDataView && it.packagePredicate == "OFFER_MODELS"
        } as CLMFilterPredicate.SingleChoiceFilterDataView?
        // the last checked item decides which kind of entries is counted
        var offerFilterType: String? = ""
        // offerFilterType starts as an empty string, so a missing model filter or no checked item
        // falls through to the combined count.
        filterType?.itemList?.forEach { if (it.isChecked) offerFilterType = it.fieldValue }
        // "O" counts only offers and "C" only coupons; otherwise combineLatest emits the sum each
        // time either count changes, once both have emitted.
        return when (offerFilterType) {
            "O" -> getOffers(offerQuery).map { it.size }
            "C" -> couponUseCase.getCoupons(couponQuery).map { it.size }
            else -> Observable.combineLatest(
                getOffers(offerQuery).map { it.size },
                couponUseCase.getCoupons(couponQuery).map { it.size },
                BiFunction<Int, Int, Int> { t1, t2 -> t1 + t2 }
            )
        }
    }

    override fun getPredicateForSpecial() = predicateFactory.equal(Offer.FIELD_PERSONAL, true)

    /**
     * Matches opted-in interactive offers or any non-interactive offer.
     */
    override fun getPredicateActive() = predicateFactory.or(
        predicateFactory.and(
            predicateFactory.not(predicateFactory.equal(Offer.FIELD_OPTED_IN_DATE, null as Date?)),
            predicateFactory.equal(Offer.FIELD_INTERACTIVE, true),
        ),
        predicateFactory.equal(Offer.FIELD_INTERACTIVE, false)
    )

}
