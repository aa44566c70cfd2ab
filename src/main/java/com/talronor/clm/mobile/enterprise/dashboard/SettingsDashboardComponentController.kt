/*
 * Wires the settings dashboard component into the base controller. It supplies the model, a
 * SettingsComponentRendererBuilder and the settings layout, and uses Any as the state type.
 */
package com.talronor.clm.mobile.enterprise.dashboard

import com.talronor.clm.mobile.enterprise.R
import com.talronor.clm.mobileapp.core.presentation.dashboard.BaseDashboardComponentController
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract

class SettingsDashboardComponentController(private val componentModel: SettingsDashboardComponentModel) :
    BaseDashboardComponentController<Any>() {

    override fun getComponentModel(): SettingsDashboardComponentModel {
        return componentModel
    }

    override fun initBuilder() {
        rendererBuilder = SettingsDashboardComponentRenderer.SettingsComponentRendererBuilder()
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_settings_dashboard_component
    }

    companion object {
        /**
         * Route object for settings navigation, matched by identity.
         */
        object SETTINGS_DASHBOARD_ROUTE : DashboardComponentContract.DashboardRoute
    }
}
