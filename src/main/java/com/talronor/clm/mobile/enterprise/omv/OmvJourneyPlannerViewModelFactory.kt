/*
 * Supplies the journey planner view model for a given fragment and ignores the Kodein context it
 * receives.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.location.presentation.planner.OmvJourneyPlannerViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvJourneyPlannerViewModelFactory: (BindingKodein, Fragment) -> OmvJourneyPlannerViewModel {
    override fun invoke(kodein: BindingKodein, fragment: Fragment): OmvJourneyPlannerViewModel {
        // The view model is obtained through the host activity rather than the fragment itself.
        // requireActivity throws IllegalStateException if the fragment is not attached.
        return fragment.requireActivity().viewModelOf(OmvJourneyPlannerViewModel::class.java)
    }
}
