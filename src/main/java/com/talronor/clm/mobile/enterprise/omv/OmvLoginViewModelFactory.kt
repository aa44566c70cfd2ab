/*
 * Creates the OmvLoginViewModel for a fragment through viewModelOf. The fragment's OBJECT_ID
 * argument is passed as the start value, the same way as for the change-password link view model.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvLoginViewModelFactory: (BindingKodein, Fragment) -> OmvLoginViewModel {
    override fun invoke(factory: BindingKodein, fragment: Fragment): OmvLoginViewModel {
        // If the arguments bundle or the OBJECT_ID entry is absent, an empty string is passed
        // instead of null.
        val startArgs = fragment.arguments?.getString(BaseFragment.OBJECT_ID).orEmpty()
        return fragment.viewModelOf(OmvLoginViewModel::class.java, startArgs)
    }
}
