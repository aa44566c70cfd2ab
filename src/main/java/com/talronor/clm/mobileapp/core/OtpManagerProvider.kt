/*
 * Kodein provider that constructs an OtpManager on each invocation, passing in the
 * Architecture.Router bound under RouterTypeRef.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.otp.OtpManager
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object OtpManagerProvider : (NoArgBindingKodein) -> OtpManager {
    override fun invoke(binding: NoArgBindingKodein): OtpManager = OtpManager(binding.kodein.Instance(RouterTypeRef(), null))
}
