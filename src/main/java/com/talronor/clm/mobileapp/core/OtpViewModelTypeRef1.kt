package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.otp.OtpViewModel
import com.github.salomonbrys.kodein.TypeReference

/**
 * [OtpViewModelTypeRef1] is the Kodein type token for [OtpViewModel].
 */
class OtpViewModelTypeRef1 : TypeReference<OtpViewModel>()
