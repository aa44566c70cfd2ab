/*
 * Builds the AddressDetailsViewModel for a fragment. It passes viewModelOf an id read from the
 * fragment's arguments, and takes nothing from Kodein.
 */
package com.talronor.clm.mobileapp.member

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.member.presentation.address.AddressDetailsViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

object AddressDetailsViewModelFactory: (BindingKodein, Fragment) -> AddressDetailsViewModel {
    override fun invoke(kodein: BindingKodein, fragment: Fragment) : AddressDetailsViewModel {
        // If the arguments bundle is missing, has no OBJECT_ID entry, or holds a non-Long value,
        // the id falls back to -1L.
        val id = fragment.arguments?.get(BaseFragment.OBJECT_ID) as? Long ?: -1L
        return fragment.viewModelOf(AddressDetailsViewModel::class.java, id)
    }
}
