/*
 * Supplies the edit-profile view model for a Fragment-argument Kodein factory. It does this by
 * delegating to viewModelOf with the incoming fragment and the concrete OmvEditProfileViewModel
 * class.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.profile.presentation.edit.OmvEditProfileViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvEditProfileViewModelFactory : (BindingKodein, Fragment) -> OmvEditProfileViewModel {
    override fun invoke(dynamicKodein: BindingKodein, prepared: Fragment): OmvEditProfileViewModel {
        return viewModelOf(prepared, OmvEditProfileViewModel::class.java)
    }
}
