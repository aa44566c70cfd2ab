package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.otp.OtpUseCase
import com.github.salomonbrys.kodein.TypeReference

/**
 * [OtpUseCaseTypeRef] is the Kodein type token for [OtpUseCase].
 */
class OtpUseCaseTypeRef : TypeReference<OtpUseCase>()
