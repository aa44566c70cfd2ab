/*
 * Provides the reset-password view model for a Kodein binding that takes a Fragment argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.login.presentation.reset_password.OmvResetPasswordViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvResetPasswordViewModelFactory : (BindingKodein, Fragment) -> OmvResetPasswordViewModel {
    /**
     * The call delegates to viewModelOf on the given fragment, so each fragment gets its view
     * model from that helper.
     */
    override fun invoke(kodein: BindingKodein, fragment: Fragment): OmvResetPasswordViewModel = fragment.viewModelOf(OmvResetPasswordViewModel::class.java)
}
