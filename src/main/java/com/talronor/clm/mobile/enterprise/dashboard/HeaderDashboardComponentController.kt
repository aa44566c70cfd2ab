/*
 * Sets up the dashboard header: the base controller gets a HeaderDashboardComponentModel, a layout
 * chosen by login state, and a HeaderComponentRendererBuilder.
 */
package com.talronor.clm.mobile.enterprise.dashboard

import com.talronor.clm.mobile.enterprise.R
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.dashboard.BaseDashboardComponentController
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.talronor.clm.mobileapp.member.data.model.realm.CustomerDetailsImpl

class HeaderDashboardComponentController(private val componentModel: HeaderDashboardComponentModel,
                                         val userUseCase: UserContract.UserUseCase
) : BaseDashboardComponentController<HeaderDashboardModel>(), DashboardComponentContract.HeaderDashboardComponent {

    companion object {

        /**
         * Route markers that carry no data, unlike the advert route, which carries an offer id.
         */
        object VIRTUAL_CARD_DASHBOARD_ROUTE : DashboardComponentContract.DashboardRoute
        object PROFILE_DASHBOARD_ROUTE : DashboardComponentContract.DashboardRoute

        /**
         * Empty customer that the header model substitutes when the customer stream holds no
         * value, so the header always receives a non-null customer.
         */
        val NO_CUSTOMER: CustomerDetails = CustomerDetailsImpl()
    }

    override fun getComponentModel(): HeaderDashboardComponentModel = componentModel

    /**
     * Guests get the guest header, and the choice follows login state each time this is called.
     */
    override fun getLayoutRes(): Int = if (!userUseCase.isLoggedIn()) R.layout.view_guest_header else R.layout.view_header_dashboard_component

    override fun initBuilder() {
        rendererBuilder = HeaderDashboardComponentRenderer.HeaderComponentRendererBuilder()
    }


}
