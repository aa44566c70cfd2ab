/*
 * Kodein type key for OtpManager, the fourth OtpUseCase constructor argument.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.otp.OtpManager
import com.github.salomonbrys.kodein.TypeReference

class OtpManagerTypeRef : TypeReference<OtpManager>()
