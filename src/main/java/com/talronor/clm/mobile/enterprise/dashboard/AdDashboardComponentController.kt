/*
 * Wires the advert dashboard card: the base controller gets an AdDashboardComponentModel as its
 * data source, the ad card layout, and a builder that makes AdDashboardComponentRenderer
 * instances, all typed to Offer.
 */
package com.talronor.clm.mobile.enterprise.dashboard

import com.talronor.clm.mobile.enterprise.R
import com.talronor.clm.mobileapp.core.presentation.dashboard.BaseDashboardComponentController
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.talronor.clm.mobileapp.offer.data.model.Offer

class AdDashboardComponentController(private val componentModel: AdDashboardComponentModel) : BaseDashboardComponentController<Offer>() {

    companion object {
        /**
         * Route that carries the tapped offer's code as its id, so the next screen knows which
         * advert to open.
         */
        data class AD_DASHBOARD_ROUTE(val id : String) : DashboardComponentContract.DashboardRoute
    }

    override fun getComponentModel(): AdDashboardComponentModel = componentModel

    override fun getLayoutRes(): Int = R.layout.view_ad_dashboard_component

    override fun initBuilder() {
        rendererBuilder = AdDashboardComponentRenderer.AdComponentRendererBuilder()
    }


}
