/*
 * Supplies the OmvHomeViewModel for a fragment through viewModelOf, keyed on the fragment's
 * activity rather than on the fragment itself.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.home.presentation.OmvHomeViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvHomeViewModelFactory : (BindingKodein, Fragment) -> OmvHomeViewModel {

    override fun invoke(kodein: BindingKodein, fragment: Fragment): OmvHomeViewModel {
        // A missing arguments bundle gives false, and getBoolean returns false for an absent key,
        // so the flag is true only when explicitly set.
        val objectId = fragment.arguments?.getBoolean(BaseFragment.OBJECT_ID) ?: false
        // requireActivity throws if the fragment is not attached.
        return viewModelOf(fragment.requireActivity(), OmvHomeViewModel::class.java, objectId)
    }
}
