/*
 * Routes search results to offer details. A serialized id string is deserialized, and a Pair item
 * is unpacked into an offer code and a coupon id. Both paths end in route, which pushes an
 * OfferDetailsRoute.
 */
package com.talronor.clm.mobileapp.offer.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.offer.OfferContract
import com.talronor.clm.mobileapp.offer.data.model.Coupon
import com.talronor.clm.mobileapp.offer.data.model.Offer

class OfferSearchRouteHandler(val router: Architecture.Router) :
        SearchContract.SearchComponentRouteHandler {

    /**
     * @param id - Serialized OfferCouponId
     */
    override fun routeTo(id: String) {
        route(OfferContract.OfferCouponId.deserializeOfferCouponId(id))
    }

    /**
     * @param (Offer, Coupon?)
     */
    override fun routeTo(item: Any) {
        val offerCouponId: OfferContract.OfferCouponId = if (item is Pair<*, *>) {
            // The pair's elements must each be an Offer and a Coupon, or null. Any other type
            // fails the cast with ClassCastException.
            OfferContract.OfferCouponId(offerId = (item.first as Offer?)?.code, couponId = (item.second as Coupon?)?.id)
        } else {
            // Any item that is not a Pair routes with a default OfferCouponId.
            OfferContract.OfferCouponId()
        }
        route(offerCouponId)
    }

    private fun route(offerCouponId: OfferContract.OfferCouponId) {
        router.nextScreen(OfferContract.OfferDetailsRoute(Pair(offerCouponId.offerId, offerCouponId.couponId)))
    }
}
