/*
 * Builds a dashboard tile whose only behaviour is opening the settings route when its add button
 * is tapped. The nested builder receives the router through the UsesRouter contract and hands it,
 * together with the inflated view, to the renderer; render never changes the view.
 */
package com.talronor.clm.mobile.enterprise.dashboard

import android.view.View
import com.talronor.clm.mobile.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.talronor.clm.mobileapp.core.util.components.CLMButton

class SettingsDashboardComponentRenderer(
        val view: View,
        val router: Architecture.Router) : DashboardComponentContract.DashboardComponentRenderer<Any> {
    init {
        // The listener is attached once, at construction, so the view passed in must already
        // contain settingsDashboardComponentAddButton.
        view.findViewById<CLMButton>(R.id.settingsDashboardComponentAddButton)
                .setOnClickListener {
                    this.router.nextScreen(SettingsDashboardComponentController.Companion.SETTINGS_DASHBOARD_ROUTE)
                }
    }

    /**
     * Nothing to render: the model emits no state, so no data ever arrives here.
     */
    override fun render(state: Any) {
    }

    class SettingsComponentRendererBuilder() : DashboardComponentContract.DashboardComponentRenderer.Builder<Any>,
            DashboardComponentContract.UsesRouter {

        /**
         * Must be assigned before build is called; as a lateinit property, reading it while unset
         * throws.
         */
        override lateinit var router: Architecture.Router

        override fun build(view: View): DashboardComponentContract.DashboardComponentRenderer<Any> {
            return SettingsDashboardComponentRenderer(view, router
                    ?: throw DashboardComponentContract.DashboardRendererInitializationException)
        }
    }


}
