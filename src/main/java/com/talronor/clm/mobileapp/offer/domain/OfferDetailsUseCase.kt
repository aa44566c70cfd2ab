/*
 * Handles the offer detail screen's actions: accepting an offer, reading a single offer or coupon,
 * refreshing an offer's personal offers and listing them. Accepting is a chain: the repository's
 * remote accept, then a local transaction that marks the stored offer as opted in, then a refresh
 * through the shared offer use case. Refreshing personal offers takes two fetches, first the
 * personal offers and then the products named in their parameters, and saves the joined result.
 * Reading personal offers applies a date filter and a sort, then keeps only entries that have
 * products.
 */
package com.talronor.clm.mobileapp.offer.domain

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.domain.filters.ActiveDateGreaterFilter
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.offer.OfferContract
import com.talronor.clm.mobileapp.offer.data.model.Coupon
import com.talronor.clm.mobileapp.offer.data.model.Offer
import com.talronor.clm.mobileapp.offer.data.model.PersonalOffer
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date

class OfferDetailsUseCase(
    private val errorHandler: Architecture.ErrorHandler,
    protected val repository: OfferContract.OfferRepository,
    protected val predicateFactory: PredicateFactory,
    schedulerApplier: Architecture.SchedulerApplier,
    private val applicationState: ApplicationContract.ApplicationState,
    private val offerUseCase: OfferContract.OfferUseCase
) : UseCase(schedulerApplier, applicationState), OfferContract.OfferDetailsUseCase {

    /**
     * The local update and the refresh only run after the remote accept completes, because
     * doOnComplete and andThen follow it. If the accept fails, the error passes through and
     * neither runs.
     */
    override fun acceptOffer(code: String): Completable {
        return repository.acceptOffer(code)
            .doOnComplete {
                // If no offer with this code is stored, the safe calls skip both changes and the
                // transaction does nothing.
                repository.executeTransaction {
                    repository
                        .getByCode(Offer::class.java, code)
                        ?.apply {
                            optedInDate = Date()
                        }
                        ?.apply {
                            acceptedByUser = true
                        }
                }
            }
            .andThen(offerUseCase.updateOffers(true))
    }

    override fun getOffer(offerId: String): Single<Offer> {
        return repository.getOfferDetails(offerId)
    }

    override fun getCoupon(couponId : Long): Observable<ClmOptional<Coupon>> {
        return repository.getObservable(Coupon::class.java, "id", couponId)
    }

    override fun updatePersonalOffers(offerId: String): Completable {
        var personalOffers: List<PersonalOffer> = listOf()
        // The personal offers live in a local variable because the second stage receives only the
        // products. Every parameter value must match a fetched product code; otherwise first
        // throws and the Completable errors before anything is saved.
        return repository.fetchPersonalOffersForOffer(offerId)
            .flatMap { personalOffersRet ->
                personalOffers = personalOffersRet
                personalOffers.forEach { it.offerId = offerId }
                // Product codes are deduplicated before they are joined. For example, values A, B,
                // A are sent as "A,B".
                personalOffersRet.flatMap { it.parameters }.map { it.value }
                    .let { productCodes -> repository.fetchOfferProducts(productCodes.distinct().joinToString(",")) }
            }
            .flatMapCompletable { products ->
                personalOffers.forEach { po ->
                    po.products = po.parameters.map { param -> products.first { product -> product.code == param.value } }
                }
                // fromCallable runs the save only when this inner Completable is subscribed, so it
                // comes after products are assigned above.
                Completable.fromCallable { repository.save(personalOffers) }
            }
    }

    override fun getPersonalOffer(offerId: String): Observable<List<PersonalOffer>> {
        val startDateSort = "startDate"
        // Keeps the rows for this offerId that the active-date filter on endDate lets through,
        // sorted by startDate in ascending order.
        val filter = predicateFactory.sort(
            ActiveDateGreaterFilter.create(
                endDateFieldName = "endDate",
                currentFilterPredicate = predicateFactory.equal("offerId", offerId),
                predicateFactory = predicateFactory
            ),
            startDateSort,
            Order.ASCENDING
        )
        return repository.getPersonalOffer(filter)
            .map { personalOffers -> personalOffers.filter { personalOffer -> personalOffer.products.isNotEmpty() } }
    }
}
