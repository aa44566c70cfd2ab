/*
 * Kodein factory body that creates an OmvLocationFilterViewModel for the given Fragment through
 * viewModelOf. It passes in an object id read from the fragment's arguments.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.location.presentation.filter.OmvLocationFilterViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvLocationFilterViewModelProvider : (BindingKodein, Fragment) -> OmvLocationFilterViewModel {
    override fun invoke(factory: BindingKodein, fragment: Fragment): OmvLocationFilterViewModel {
        // If the arguments Bundle is null, the cast to Int throws. If the Bundle exists but has no
        // OBJECT_ID key, getInt returns 0 and that 0 is passed on.
        val objectId = fragment.arguments?.getInt(BaseFragment.OBJECT_ID) as Int
        return viewModelOf(
            fragment,
            OmvLocationFilterViewModel::class.java,
            objectId
        )
    }
}
