/*
 * Kodein factory that obtains an OtpViewModel from the given fragment through viewModelOf; the
 * Kodein binding argument is not used.
 */
package com.talronor.clm.mobileapp.core

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.otp.OtpViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OtpViewModelFactory : (BindingKodein, Fragment) -> OtpViewModel {
    override fun invoke(binding: BindingKodein, fragment: Fragment): OtpViewModel =
            fragment.viewModelOf(OtpViewModel::class.java)
}
