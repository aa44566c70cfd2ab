/*
 * Returns the OmvLocationViewModel through viewModelOf, handing it the fragment's host activity
 * instead of the fragment itself.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.location.presentation.OmvLocationViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

object OmvLocationViewModelFactory :
    (BindingKodein, Fragment) -> OmvLocationViewModel {
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached to an
     * activity, so this must run only while the fragment is attached.
     */
    override fun invoke(binding: BindingKodein, fragment: Fragment): OmvLocationViewModel =
        with(fragment) {
            viewModelOf(requireActivity(), OmvLocationViewModel::class.java)
        }
}
