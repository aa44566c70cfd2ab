/*
 * Plugs the badge dashboard component into the shared dashboard controller base by supplying its
 * model, its layout resource and a renderer builder.
 */
package com.talronor.clm.mobileapp.gamification.dashboard

import androidx.annotation.LayoutRes
import com.talronor.clm.mobileapp.core.presentation.dashboard.BaseDashboardComponentController
import com.talronor.clm.mobileapp.gamification.R

class BadgeDashboardComponentController(
        private val componentModel: BadgeDashboardComponentModel
) : BaseDashboardComponentController<BadgeDashboardComponentModel.Companion.BadgeDashboardDataState>() {

    override fun initBuilder() {
        // The builder starts with no router, and its build call throws
        // DashboardRendererInitializationException unless a router is assigned to it before a view
        // is rendered.
        rendererBuilder = BadgeDashboardViewRenderer.DashboardComponentRendererBuilder()
    }

    @LayoutRes
    override fun getLayoutRes(): Int = R.layout.view_badges_dashboard_component

    override fun getComponentModel() = componentModel
}
