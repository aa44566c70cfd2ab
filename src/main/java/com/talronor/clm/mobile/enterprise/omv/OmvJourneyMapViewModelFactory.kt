/*
 * Builds the journey map view model for a Kodein factory whose argument is a fragment.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.location.presentation.planner.OmvJourneyMapViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvJourneyMapViewModelFactory :
    Function2<BindingKodein, Fragment, OmvJourneyMapViewModel> {
    /**
     * The result comes from calling viewModelOf on the given fragment with the view model's class.
     */
    override operator fun invoke(bi: BindingKodein, fragment: Fragment) =
        fragment.viewModelOf(OmvJourneyMapViewModel::class.java)
}
