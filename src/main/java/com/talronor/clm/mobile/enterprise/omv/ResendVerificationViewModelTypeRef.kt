package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Type reference to [OmvLoginContract.OmvResendVerificationViewModel] used for Kodein lookups.
 */
class ResendVerificationViewModelTypeRef : TypeReference<OmvLoginContract.OmvResendVerificationViewModel>()
