/*
 * Supplies the change-password view model for a fragment through a Kodein factory binding.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.member.presentation.OmvChangePasswordViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * Creation is left to viewModelOf, keyed on the fragment passed in.
 */
internal val omvChangePasswordViewModelFactory: BindingKodein.(Fragment) -> OmvChangePasswordViewModel = { fragment ->
    fragment.viewModelOf(OmvChangePasswordViewModel::class.java)
}
