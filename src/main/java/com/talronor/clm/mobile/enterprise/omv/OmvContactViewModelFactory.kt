/*
 * Supplies the contact form view model for the fragment given as the factory argument, handing
 * that fragment and the OmvContactViewModel class to viewModelOf to obtain the instance.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.contact_form.presentation.OmvContactViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

object OmvContactViewModelFactory : (@ParameterName("binding") BindingKodein, @ParameterName("arg") Fragment) -> OmvContactViewModel {
    override fun invoke(binding: BindingKodein, fragment: Fragment): OmvContactViewModel {
        return viewModelOf(fragment, OmvContactViewModel::class.java)
    }
}
