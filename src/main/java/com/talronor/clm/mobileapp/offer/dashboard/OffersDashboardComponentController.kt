/*
 * Base controller for offer dashboard components: it exposes its model, uses the offers layout and
 * builds renderers with the model's offer-details use case. It is open so that the active-offers
 * controller can override the model and builder.
 */
package com.talronor.clm.mobileapp.offer.dashboard

import com.talronor.clm.mobileapp.core.presentation.dashboard.BaseDashboardComponentController
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.talronor.clm.mobileapp.offer.R
import com.talronor.clm.mobileapp.offer.data.model.Offer

open class OffersDashboardComponentController(private val componentModel: OffersDashboardComponentModel) : BaseDashboardComponentController<List<Offer>>() {

    override fun getComponentModel(): OffersDashboardComponentModel = componentModel

    companion object {

        object OFFERS_DASHBOARD_ROUTE : DashboardComponentContract.DashboardRoute

        /**
         * This route carries an id pair; the coupons renderer puts a coupon id in the second slot
         * and leaves the first null.
         */
        class OFFER_DASHBOARD_ROUTE(
            val id: Pair<String?, Long?>
        ) : DashboardComponentContract.DashboardRoute
    }

    override fun initBuilder() {
        rendererBuilder = OffersDashboardComponentRenderer.OffersRendererBuilder(componentModel.offersDetailsUseCase)
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_offers_dashboard_component
    }
}
