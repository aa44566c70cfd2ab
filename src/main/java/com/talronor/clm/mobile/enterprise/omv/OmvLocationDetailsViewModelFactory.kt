/*
 * Supplies the location details view model for a fragment, seeded with the serialized details
 * taken from the fragment's arguments.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.presentation.details.OmvLocationDetailsViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvLocationDetailsViewModelFactory: (BindingKodein, Fragment) -> OmvLocationDetailsViewModel {
    override fun invoke(kodein: BindingKodein, fragment: Fragment): OmvLocationDetailsViewModel {
        // If there is no arguments bundle or no OBJECT_ID entry, it falls back to
        // OmvLocationDetails(0L, empty list) instead of failing.
        val locationDetails = fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID)
            ?: OmvLocationContract.OmvLocationDetails(0L, arrayListOf())
        // Unlike the planner, this view model is obtained from the fragment itself and receives
        // the details object.
        return fragment.viewModelOf(OmvLocationDetailsViewModel::class.java, locationDetails)
    }
}
