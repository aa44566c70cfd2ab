/*
 * Kodein type key for the SmsVerificationCodeProvider interface, the fifth argument OtpPresenter
 * receives.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.otp.SmsVerificationCodeProvider
import com.github.salomonbrys.kodein.TypeReference

class SmsVerificationCodeProviderTypeRef : TypeReference<SmsVerificationCodeProvider>()
