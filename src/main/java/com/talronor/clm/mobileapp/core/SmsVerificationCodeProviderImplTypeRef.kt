package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.otp.SmsVerificationCodeProviderImpl
import com.github.salomonbrys.kodein.TypeReference

/**
 * [SmsVerificationCodeProviderImplTypeRef] is the Kodein type token for [SmsVerificationCodeProviderImpl].
 */
class SmsVerificationCodeProviderImplTypeRef : TypeReference<SmsVerificationCodeProviderImpl>()
