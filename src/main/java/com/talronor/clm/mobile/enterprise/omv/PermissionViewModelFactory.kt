/*
 * Provides the permission view model for a fragment through viewModelOf, shaped as a Kodein
 * factory that takes the fragment as its argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.profile.presentation.permission.OmvPermissionViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object PermissionViewModelFactory : (BindingKodein, Fragment) -> OmvPermissionViewModel {
    override fun invoke(bindingKodein: BindingKodein, fragment: Fragment): OmvPermissionViewModel =
        fragment.viewModelOf(OmvPermissionViewModel::class.java)
}
