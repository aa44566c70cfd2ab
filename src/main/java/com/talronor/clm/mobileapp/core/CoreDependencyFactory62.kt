package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.otp.OtpViewModel
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyFactory62] is the Kodein type token for [OtpViewModel].
 */
class CoreDependencyFactory62 : TypeReference<OtpViewModel>()
