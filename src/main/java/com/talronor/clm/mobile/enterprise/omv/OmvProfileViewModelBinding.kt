/*
 * Kodein factory that returns OmvProfileViewModel for the Fragment argument by calling the
 * viewModelOf extension with the view model class.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.profile.presentation.OmvProfileViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvProfileViewModelBinding : Function2<BindingKodein, Fragment, OmvProfileViewModel> {
    override fun invoke(bindingKodein: BindingKodein, fragment: Fragment): OmvProfileViewModel {
        return fragment.viewModelOf(OmvProfileViewModel::class.java)
    }

}
