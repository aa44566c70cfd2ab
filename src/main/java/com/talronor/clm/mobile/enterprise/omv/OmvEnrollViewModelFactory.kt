/*
 * Returns the enrollment view model tied to the given fragment through viewModelOf, and passes it
 * the object id read from the fragment's arguments.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enroll.OmvEnrollViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvEnrollViewModelFactory: (BindingKodein, Fragment) -> OmvEnrollViewModel {

    override fun invoke(kodein: BindingKodein, argument: Fragment): OmvEnrollViewModel {
        // If the fragment has no arguments bundle or no OBJECT_ID entry, an empty string is passed
        // instead.
        return argument.viewModelOf(
            OmvEnrollViewModel::class.java,
            argument.arguments?.getString(BaseFragment.OBJECT_ID) ?: ""
        )
    }
}
