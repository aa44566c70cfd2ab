package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.otp.SmsVerificationCodeProviderImpl
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyProvider43] is the Kodein type token for [SmsVerificationCodeProviderImpl].
 */
class CoreDependencyProvider43 : TypeReference<SmsVerificationCodeProviderImpl>()
