/*
 * Drives the header more-menu dashboard component. It returns the injected model, installs the
 * renderer builder, and picks the header layout from the user's login state.
 */
package com.talronor.clm.mobileapp.member.presentation.headermoremenu

import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.dashboard.BaseDashboardComponentController
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.talronor.clm.mobileapp.member.R

open class HeaderMoreMenuComponentController(private val componentModel: HeaderMoreMenuComponentModel,
                                             val userUseCase: UserContract.UserUseCase)
    : BaseDashboardComponentController<HeaderMoreMenuModel>(), DashboardComponentContract.HeaderDashboardComponent {

    override fun getComponentModel() = componentModel

    override fun initBuilder() {
        // This sets the base class's rendererBuilder, and each call to initBuilder creates a new
        // builder.
        rendererBuilder = HeaderMoreMenuComponentRenderer.HeaderMoreMenuComponentRendererBuilder()
    }

    override fun getLayoutRes(): Int {

            // Login state is checked on every call, so the layout follows it. Guests get the guest
            // header, and logged-in users get the customer details list header.
            return if(!userUseCase.isLoggedIn()){
                R.layout.view_guest_header
            }else
                R.layout.customer_details_list_header

    }

}
