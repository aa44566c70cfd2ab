/*
 * Kodein factory that obtains the LocationViewModel by calling viewModelOf on the fragment's host
 * activity, not on the fragment itself.
 */
package com.talronor.clm.mobileapp.location

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.location.main.LocationViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object LocationViewModelFromActivity : (BindingKodein, Fragment) -> LocationViewModel {
    override fun invoke(bindingKodein: BindingKodein, fragment: Fragment): LocationViewModel {
        fragment.arguments?.getBoolean(BaseFragment.OBJECT_ID)
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        return fragment.requireActivity().viewModelOf(LocationViewModel::class.java)
    }
}
