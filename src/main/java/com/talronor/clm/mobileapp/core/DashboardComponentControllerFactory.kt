/*
 * Supplies a DashboardComponentController without reading anything from the provider. Each
 * controller hands out a model object that declares no members.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object DashboardComponentControllerFactory :
    (NoArgBindingKodein) -> DashboardComponentContract.DashboardComponentController {
    override fun invoke(provider: NoArgBindingKodein): DashboardComponentContract.DashboardComponentController =
        object : DashboardComponentContract.DashboardComponentController {
            // Each call builds a new model object, so two calls never return the same instance and
            // the model holds no state.
            override fun getComponentModel(): DashboardComponentContract.DashboardComponentModel =
                object : DashboardComponentContract.DashboardComponentModel {}
        }
}
