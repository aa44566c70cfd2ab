/*
 * Builds the AddressSelectViewModel for a fragment and forwards a Boolean flag from the fragment's
 * arguments to viewModelOf.
 */
package com.talronor.clm.mobileapp.member

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.member.presentation.address.AddressSelectViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

object AddressSelectViewModelFactory :
        (BindingKodein, Fragment) -> AddressSelectViewModel {
    override fun invoke(kodein: BindingKodein, fragment: Fragment) : AddressSelectViewModel {
        // The flag sits under OBJECT_ID, the same key the address details factory reads as a Long
        // id. When the flag is absent or not a Boolean it defaults to true.
        val type = fragment.arguments?.get(BaseFragment.OBJECT_ID) as? Boolean ?: true
        return fragment.viewModelOf(AddressSelectViewModel::class.java, type)
    }
}
