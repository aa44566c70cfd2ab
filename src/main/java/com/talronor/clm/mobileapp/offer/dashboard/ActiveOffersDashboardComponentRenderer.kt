/*
 * Reuses the general offers renderer for active offers, changing only the title and hiding the
 * whole layout when the list is empty. Its nested builder holds the offer-details use case and
 * must be given a router before build, which it passes on to the renderer.
 */
package com.talronor.clm.mobileapp.offer.dashboard

import android.view.View
import android.widget.LinearLayout
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.offer.OfferContract
import com.talronor.clm.mobileapp.offer.R
import com.talronor.clm.mobileapp.offer.data.model.Offer

class ActiveOffersDashboardComponentRenderer(
    view: View,
    router: Architecture.Router,
    useCase: OfferContract.OfferDetailsUseCase
) : OffersDashboardComponentRenderer(view, router, useCase) {

    init {
        // The title is set once at construction, and render never changes it.
        view.findViewById<CLMLabel>(R.id.offersDashboardComponentTitle)
            .setText(R.string.labels_cma_offer_dashboard_offers_active_title)
    }

    override fun render(state: List<Offer>) {
        // An empty list hides the main layout without calling the parent render, so the previous
        // content is only hidden, not re-rendered.
        if(state.isNullOrEmpty()){
            view.findViewById<LinearLayout>(R.id.offersDashboardComponentMainLayout).visibility = View.GONE
        }else {
            super.render(state)
            view.findViewById<LinearLayout>(R.id.offersDashboardComponentMainLayout).visibility = View.VISIBLE
        }
    }

    class ActiveOffersRendererBuilder(
        val offersDetailsUseCase: OfferContract.OfferDetailsUseCase
    ) : DashboardComponentContract.UsesRouter,
        DashboardComponentContract.DashboardComponentRenderer.Builder<List<Offer>> {

        /**
         * This must be assigned before build; because it is lateinit, reading it earlier throws.
         */
        override lateinit var router: Architecture.Router

        override fun build(view: View): DashboardComponentContract.DashboardComponentRenderer<List<Offer>> {
            val router = router ?: throw Exception("Cannot initialize builder")
            return ActiveOffersDashboardComponentRenderer(view, router, offersDetailsUseCase)
        }
    }
}
