/*
 * Dashboard model for settings whose runTasks starts no work of its own.
 */
package com.talronor.clm.mobile.enterprise.dashboard

import com.talronor.clm.mobileapp.core.presentation.dashboard.BaseDashboardComponentModel

class SettingsDashboardComponentModel : BaseDashboardComponentModel<Any>() {

    override fun runTasks() {
    }

}
