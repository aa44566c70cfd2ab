/*
 * Kodein factory that gets a LocationDetailsViewModel through viewModelOf on the given fragment,
 * passing the object id read from the fragment's arguments.
 */
package com.talronor.clm.mobileapp.location

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.location.details.LocationDetailsViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object LocationDetailsViewModelFromFragment : (BindingKodein, Fragment) -> LocationDetailsViewModel {
    override fun invoke(bindingKodein: BindingKodein, fragment: Fragment): LocationDetailsViewModel {
        // Falls back to 0L when the fragment has no arguments bundle; Bundle.getLong also returns
        // 0 when OBJECT_ID is absent.
        val args = fragment.arguments?.getLong(BaseFragment.OBJECT_ID) ?: 0L
        return fragment.viewModelOf(LocationDetailsViewModel::class.java, args)
    }
}
