/*
 * Powers the offer search component by querying offers and coupons with one combined predicate.
 * createFilterPredicate packs an offer-name condition and a coupon-type-name condition into one
 * AND predicate. The observe methods then unpack it: the first half goes to the offer use case and
 * the second to the coupon use case. Both streams are merged with combineLatest into a single list
 * sorted by display text, either as suggestion items or as offer/coupon pairs for results.
 */
package com.talronor.clm.mobileapp.offer.domain

import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateAnd
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.offer.OfferContract
import com.talronor.clm.mobileapp.offer.data.model.Coupon
import com.talronor.clm.mobileapp.offer.data.model.Offer
import io.reactivex.Observable

class OfferSearchComponentModel(
    val offerUseCase: OfferContract.OfferUseCase,
    val couponUseCase: OfferContract.CouponUseCase,
    val predicateFactory: PredicateFactory
) : SearchContract.SearchComponentModel {

    companion object {

        const val COMPONENT_TAG = "OfferSearchComponent"

        fun getCOMPONENT_TAG(): String {
            return COMPONENT_TAG
        }
    }

    /**
     * The order of the two halves matters. The extract helpers below read the first half as the
     * offer predicate and the second as the coupon predicate.
     */
    override fun createFilterPredicate(query: String): Predicate {
        return predicateFactory.and(
            predicateFactory.contains(Offer.FIELD_NAME, query),
            predicateFactory.contains(Coupon.FIELD_TYPE_NAME, query)
        )
    }

    override fun observeSearchSuggestions(
        predicate: Predicate,
        query: String?
    ): Observable<List<SearchContract.SearchItem.SearchSuggestionItem>> {
        val offers = offerUseCase.getOffers(extractOfferPredicate(predicate))
        val coupons = couponUseCase.getCoupons(extractCouponsPredicate(predicate))
        // combineLatest emits nothing until offers and coupons have each emitted once. After that,
        // it rebuilds the whole list whenever either source emits.
        return Observable.combineLatest(
            offers,
            coupons,
            { offerList, couponList ->
                val sortedOffers = offerList.map { offer ->
                    SearchContract.SearchItem.SearchSuggestionItem(
                        OfferContract.OfferCouponId.Companion.serializeOfferCouponId(
                            OfferContract.OfferCouponId(
                                offerId = offer.code
                            )
                        ),
                        offer.name
                    )
                }
                // Coupon suggestion ids carry only the couponId. A coupon with a null typeName
                // gets an empty title, so it sorts ahead of named entries.
                val sortedCoupons = couponList.map { coupons ->
                    SearchContract.SearchItem.SearchSuggestionItem(
                        OfferContract.OfferCouponId.Companion.serializeOfferCouponId(
                            OfferContract.OfferCouponId(
                                couponId = coupons.id
                            )
                        ), coupons.typeName ?: ""
                    )
                }
                (sortedOffers + sortedCoupons).sortedBy { it.title }
            })
    }

    override fun observeData(predicate: Predicate): Observable<SearchContract.SearchResultData> {
        val offersObservable = offerUseCase.getOffers(extractOfferPredicate(predicate))
        val couponsObservable = couponUseCase.getCoupons(extractCouponsPredicate(predicate))
        // Each offer becomes an (offer, null) pair and each coupon a (null, coupon) pair, so
        // exactly one side of every pair is set.
        return Observable.combineLatest(offersObservable, couponsObservable,
            { offers, coupons ->
                val result =
                    offers
                        .map { it to null as Coupon? }
                        .plus(coupons.map { null to it })
                        .sortedBy {
                            // Sorts by the offer name or the coupon typeName. sortedBy places a
                            // null typeName before all non-null keys.
                            if (it.first != null) it.first!!.name
                            else it.second!!.typeName
                        }
                OfferContract.OfferRenderableData(result)
            })
    }

    /**
     * A predicate that is not a PredicateAnd yields null, and that null is passed straight on to
     * getOffers.
     */
    private fun extractOfferPredicate(predicate: Predicate): Predicate? {
        return if (predicate is PredicateAnd<*>) predicate.firstPredicate as Predicate else null
    }

    /**
     * Mirrors extractOfferPredicate, using the second half of the AND for the coupon query.
     */
    private fun extractCouponsPredicate(predicate: Predicate): Predicate? {
        return if (predicate is PredicateAnd<*>) predicate.secondPredicate as Predicate else null
    }
}
