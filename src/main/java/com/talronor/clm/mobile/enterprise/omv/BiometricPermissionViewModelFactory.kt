/*
 * Creates the biometric permission view model for a fragment by delegating to viewModelOf. It is
 * shaped so Kodein can use it as a factory binding that takes a Fragment as its argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.profile.presentation.permission.biometric.OmvBiometricPermissionViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BiometricPermissionViewModelFactory :
    (BindingKodein, Fragment) -> OmvBiometricPermissionViewModel {
    override fun invoke(
        bindingKodein: BindingKodein,
        fragment: Fragment
    ): OmvBiometricPermissionViewModel {
        return fragment.viewModelOf(OmvBiometricPermissionViewModel::class.java)
    }

}
