/*
 * Renders a horizontal list of offer cards, with an extra trailing see-more cell when isMore is
 * true. size, getViewTypeForPos and onItemClick share one rule, the last position when isMore is
 * set, to tell that cell apart, so offers[position] is only read for positions below offers.size.
 * A click on an offer routes to its dashboard by offer code, and a click on the extra cell routes
 * to the full offers dashboard.
 */
package com.talronor.clm.mobileapp.offer.presentation

import android.view.View
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.CLMCardItemView
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.offer.R
import com.talronor.clm.mobileapp.offer.dashboard.OffersDashboardComponentController
import com.talronor.clm.mobileapp.offer.dashboard.OffersDashboardComponentRenderer
import com.talronor.clm.mobileapp.offer.data.model.Offer

class OfferHorizontalRenderable(
    val offers: List<Offer>,
    val isMore: Boolean = true,
    val router: Architecture.Router,
    val activate: ((String) -> Unit)?
) : Architecture.CLMListView.Renderable {
    override fun bindView(view: View, position: Int) {
        if (getViewTypeForPos(position) == OffersDashboardComponentRenderer.OFFER_VIEW_TYPE) {
            renderOfferCard(view, offers[position])
        } else {
            // The see-more cell only has its text set here; its navigation is handled in
            // onItemClick.
            view.findViewById<CLMLabel>(R.id.offersDashboardComponentSeeMoreButton)
                .setText(R.string.labels_cma_core_action_see_more)
        }
    }

    override fun onItemClick(item: View, position: Int) {
        if((position == size - 1) && isMore) {
            router.nextScreen(OffersDashboardComponentController.Companion.OFFERS_DASHBOARD_ROUTE)
        } else {
            router.nextScreen(
                OffersDashboardComponentController.Companion.OFFER_DASHBOARD_ROUTE(
                    Pair(offers[position].code, null)
                )
            )
        }
    }

    /**
     * Computed once at construction from offers.size; for example, 3 offers with isMore give 4
     * cells, positions 0 to 2 being offers and 3 the see-more cell.
     */
    override val size: Int =
        if(isMore) {
            offers.size + 1
        } else {
            offers.size
        }

    override fun getViewTypeForPos(position: Int): Int {
        return if((position == size - 1) && isMore) {
            OffersDashboardComponentRenderer.SEE_MORE_VIEW_TYPE
        } else {
            OffersDashboardComponentRenderer.OFFER_VIEW_TYPE
        }
    }

    /**
     * Each bind builds a new card item from the offer, passing activate through, and renders it
     * into the offersDashboardItem view.
     */
    private fun renderOfferCard(view: View, offer: Offer) {
        view.findViewById<CLMCardItemView>(R.id.offersDashboardItem)
            .render(
                CreatorCardOfferItem(
                    context = view.context,
                    activate = activate,
                    true
                ).createItemOffer(offer)
            )
    }
}
