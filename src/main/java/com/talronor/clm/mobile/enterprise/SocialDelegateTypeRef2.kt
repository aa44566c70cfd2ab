package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.social.SocialContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Captures the same SocialDelegate type as SocialDelegateTypeRef1.
 */
class SocialDelegateTypeRef2 : TypeReference<SocialContract.SocialDelegate>()
