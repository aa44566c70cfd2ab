/*
 * Obtains the AddressDeleteViewModel for a fragment through viewModelOf, passing the object id
 * read from the fragment's arguments.
 */
package com.talronor.clm.mobileapp.member

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.member.presentation.address.AddressDeleteViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object AddressDeleteViewModelFactory : (BindingKodein, Fragment) -> AddressDeleteViewModel {
    override fun invoke(factory: BindingKodein, fragment: Fragment): AddressDeleteViewModel {
        // A missing arguments bundle, a missing OBJECT_ID entry or a value that is not a Long all
        // fall back to -1L.
        return viewModelOf(fragment, AddressDeleteViewModel::class.java,
                fragment.arguments?.get(BaseFragment.OBJECT_ID) as? Long ?: -1L)
    }
}
