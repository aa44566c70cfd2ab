/*
 * Renders a list of offers into a dashboard section. The builder needs a router before it can
 * create a renderer. The renderer's init block sets up the list once: two item layouts, the
 * orientation toggle and snapping. Each render call then shows or hides the section depending on
 * the offers. A shown section gets a horizontal renderable whose callback accepts an offer through
 * the details use case.
 */
package com.talronor.clm.mobileapp.offer.dashboard

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearSnapHelper
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.offer.OfferContract
import com.talronor.clm.mobileapp.offer.R
import com.talronor.clm.mobileapp.offer.data.model.Offer
import com.talronor.clm.mobileapp.offer.presentation.OfferHorizontalRenderable
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.subscribeBy

open class OffersDashboardComponentRenderer(
    val view: View,
    val router: Architecture.Router,
    val useCase: OfferContract.OfferDetailsUseCase
) : DashboardComponentContract.DashboardComponentRenderer<List<Offer>> {

    private val dateFormatter: ClmDateFormatter

    override fun render(state: List<Offer>) {
        // An empty list sets the whole section to GONE, so it takes no space in the dashboard.
        if (state != null && state.isNotEmpty()) {
            view.findViewById<LinearLayout>(R.id.offersDashboardComponentMainLayout).visibility = View.VISIBLE

            // Accepting fires and forgets: the subscription is kept nowhere, and the empty onError
            // and onComplete give the view no result from this call.
            val activate: (String) -> Unit =
                { useCase.acceptOffer(it).subscribeBy(onError = {}, onComplete = {}) }
            val renderable = OfferHorizontalRenderable(state, true, router, activate)

            view.findViewById<CLMListView>(R.id.offersDashboardComponentList).render(renderable)
        } else {
            view.findViewById<LinearLayout>(R.id.offersDashboardComponentMainLayout).visibility = View.GONE
        }
    }

    /**
     * The dashboard framework assigns the lateinit router through UsesRouter, and it must do so
     * before build runs; reading an unassigned lateinit property throws.
     */
    class OffersRendererBuilder(val offersDetailsUseCase: OfferContract.OfferDetailsUseCase) :
        DashboardComponentContract.DashboardComponentRenderer.Builder<List<Offer>>,
        DashboardComponentContract.UsesRouter {

        override lateinit var router: Architecture.Router

        override fun build(view: View): DashboardComponentContract.DashboardComponentRenderer<List<Offer>> {
            router?.let {
                return OffersDashboardComponentRenderer(view, it, offersDetailsUseCase)
            } ?: throw Exception("Cannot initialize builder")
        }
    }

    companion object {
        /**
         * These ids are paired with the item layouts registered in init.
         */
        val OFFER_VIEW_TYPE = 0
        val SEE_MORE_VIEW_TYPE = 1
    }

    init {
        // The formatter is resolved from the injector reachable through the view's context, so
        // that context must bind a ClmDateFormatter.
        dateFormatter = view.context.injector().instance()

        view.findViewById<CLMListView>(R.id.offersDashboardComponentList).setViewTypes(
            listOf(
                Architecture.CLMListView.ViewType(
                    OFFER_VIEW_TYPE,
                    R.layout.item_offers_dashboard_component
                ),
                Architecture.CLMListView.ViewType(
                    SEE_MORE_VIEW_TYPE,
                    R.layout.item_offers_dashboard_more
                )
            )
        )
        view.findViewById<CLMListView>(R.id.offersDashboardComponentList).toggleOrientantionMode()
        // The init block runs once per renderer. attachToRecyclerView throws if a different snap
        // helper already set a fling listener, so building a second renderer on the same view
        // fails here.
        LinearSnapHelper().attachToRecyclerView(view.findViewById<CLMListView>(R.id.offersDashboardComponentList).getRecyclerView())
    }
}
