/*
 * Kodein factory body that turns a Fragment into its OmvJourneyPlannerFilterViewModel through
 * viewModelOf, with no extra constructor arguments. The BindingKodein parameter is never read, so
 * the view model gets nothing from the container here.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.location.presentation.planner.filter.OmvJourneyPlannerFilterViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvJourneyPlannerFilterViewModelProvider : (BindingKodein, Fragment) -> OmvJourneyPlannerFilterViewModel {
    override fun invoke(factory: BindingKodein, fragment: Fragment): OmvJourneyPlannerFilterViewModel {
        return viewModelOf(
            fragment,
            OmvJourneyPlannerFilterViewModel::class.java
        )
    }
}
