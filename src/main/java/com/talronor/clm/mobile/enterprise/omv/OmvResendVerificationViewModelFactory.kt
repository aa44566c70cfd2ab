/*
 * Provides the resend-verification view model for a Kodein binding that takes a Fragment argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.login.presentation.resend_verification.OmvResendVerificationViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvResendVerificationViewModelFactory : (BindingKodein, Fragment) -> OmvResendVerificationViewModel {
    /**
     * The call delegates to viewModelOf on the fragment it receives, so the view model is looked
     * up through that fragment.
     */
    override fun invoke(kodein: BindingKodein, fragment: Fragment): OmvResendVerificationViewModel = fragment.viewModelOf(OmvResendVerificationViewModel::class.java)
}
