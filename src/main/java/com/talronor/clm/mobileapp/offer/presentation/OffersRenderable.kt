/*
 * Binds a list of offer/coupon pairs to card views inside a search result list. setData replaces
 * the pairs, and size follows them. For each position, bindView renders either an offer card built
 * by CreatorCardOfferItem or a coupon card built inline as a CLMCardItem. The list's row layout
 * comes from initializeListView, or from setHorizontalLayout for the dashboard variant. Either
 * layout must contain offerCardItem, because bindView and customClickAction look it up without a
 * null check.
 */
package com.talronor.clm.mobileapp.offer.presentation

import android.content.Context
import android.view.View
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.data.model.CLMCardItem
import com.talronor.clm.mobileapp.core.presentation.CLMCardItemView
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.offer.OfferContract
import com.talronor.clm.mobileapp.offer.R
import com.talronor.clm.mobileapp.offer.data.model.Coupon
import com.talronor.clm.mobileapp.offer.data.model.Offer
import com.github.salomonbrys.kodein.instance

class OffersRenderable(
        val context: Context,
        val activate: ((String) -> Unit)? = null
) : SearchContract.SearchComponentRenderable {

    /**
     * Starts empty, so size reports 0 until setData replaces the list.
     */
    private var items: List<Pair<Offer?, Coupon?>> = emptyList()
    val dateFormatter: ClmDateFormatter = context.injector().instance()
    val offerTime: OfferTimeParser = context.injector().instance()
    /**
     * Created once with the same activate callback, so every offer card rendered here shares it.
     */
    private val creatorOfferCard = CreatorCardOfferItem(context, activate)

    override val size get() = items.size

    override fun bindView(view: View, position: Int) {
        val pair = items[position]
        when {
            // When a pair holds both values, the offer wins and the coupon is ignored. When both
            // are null, no branch matches and the view keeps what it last showed.
            pair.first != null -> with(view) {
                findViewById<CLMCardItemView>(R.id.offerCardItem)
                        .render(creatorOfferCard.createItemOffer(pair.first!!))
            }
            // Coupon cards always get the fixed coupon label and icon. A null typeName becomes an
            // empty name instead of failing.
            pair.second != null -> with(view) {
                findViewById<CLMCardItemView>(R.id.offerCardItem)
                        .render(CLMCardItem(
                                itemName = pair.second!!.typeName.orEmpty(),
                                itemImageId = pair.second!!.typeImageId,
                                statusName = view.context.getString(
                                        R.string.labels_cma_offer_coupons_coupon
                                ),
                                statusIconRes = R.drawable.ic_coupon,
                                activeEndDate = pair.second!!.expiryDate,
                                isCoupon = true
                        ))
            }
        }
    }

    override fun initializeListView(clmListView: CLMListView) {
        clmListView.setLayout(R.layout.item_offer_card)
    }

    fun setHorizontalLayout(clmListView: CLMListView) {
        clmListView.setLayout(R.layout.item_offers_dashboard_component)
    }

    override fun setData(data: SearchContract.SearchResultData) {
        // Precondition: data must be an OfferContract.OfferRenderableData, or the cast throws
        // ClassCastException.
        items = (data as OfferContract.OfferRenderableData).offersCoupons
    }

    /**
     * Finds the activate button nested inside the card view, not directly under the row.
     */
    override fun customClickAction(view: View): View? =
            view.findViewById<CLMCardItemView>(R.id.offerCardItem)
                    .findViewById(R.id.activateButton)

    /**
     * Only a Pair whose first element is an Offer yields a key. For example, Pair(null, coupon)
     * and any non-Pair data both return null.
     */
    override fun getPrimaryKey(data: Any): String? {
        return when (data) {
            is Pair<*, *> -> (data.first as? Offer)?.code
            else -> null
        }
    }
}
