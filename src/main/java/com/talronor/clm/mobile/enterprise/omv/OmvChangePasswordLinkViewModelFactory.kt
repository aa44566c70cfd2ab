/*
 * Builds an OmvChangePasswordLinkViewModel for a fragment, taking its start value from the
 * fragment's arguments bundle. It has the shape of a function from a Kodein binding context and a
 * fragment, so it can act as a factory binding.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.login.presentation.change_password.OmvChangePasswordLinkViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvChangePasswordLinkViewModelFactory: (BindingKodein, Fragment) -> OmvChangePasswordLinkViewModel {
    override fun invoke(factory: BindingKodein, fragment: Fragment): OmvChangePasswordLinkViewModel {
        // A missing arguments bundle and a missing OBJECT_ID entry both give an empty string, so
        // the view model never gets a null start value.
        val startArgs = fragment.arguments?.getString(BaseFragment.OBJECT_ID).orEmpty()
        return fragment.viewModelOf(
            OmvChangePasswordLinkViewModel::class.java,
            startArgs
        )
    }
}
