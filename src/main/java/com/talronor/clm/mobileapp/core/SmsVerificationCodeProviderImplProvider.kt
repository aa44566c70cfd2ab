/*
 * Kodein provider that constructs an SmsVerificationCodeProviderImpl around the bound
 * ActivityWrapper.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.otp.SmsVerificationCodeProviderImpl
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object SmsVerificationCodeProviderImplProvider : (NoArgBindingKodein) -> SmsVerificationCodeProviderImpl {
    /**
     * The declared type is the implementation class, while OtpPresenterFactory requests the
     * SmsVerificationCodeProvider interface.
     */
    override fun invoke(binding: NoArgBindingKodein): SmsVerificationCodeProviderImpl =
            SmsVerificationCodeProviderImpl(binding.kodein.Instance(ActivityWrapperTypeRef(), null))
}
