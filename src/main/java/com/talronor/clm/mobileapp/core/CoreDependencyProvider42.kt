package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.otp.OtpUseCase
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyProvider42] is the Kodein type token for [OtpUseCase].
 */
class CoreDependencyProvider42 : TypeReference<OtpUseCase>()
