/*
 * Kodein provider that always returns an empty controller list, so callers iterating over it get
 * zero dashboard components rather than null.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object EmptyDashboardComponentsProvider :
    (NoArgBindingKodein) -> List<DashboardComponentContract.DashboardComponentController> {
    override fun invoke(binding: NoArgBindingKodein): List<DashboardComponentContract.DashboardComponentController> =
        emptyList()
}
