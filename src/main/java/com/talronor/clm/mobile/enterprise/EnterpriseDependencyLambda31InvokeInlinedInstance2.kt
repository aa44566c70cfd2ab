package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.social.SocialContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Captures the same SocialDelegate type as EnterpriseDependencyLambda31InvokeInlinedInstance1.
 */
class EnterpriseDependencyLambda31InvokeInlinedInstance2 : TypeReference<SocialContract.SocialDelegate>()
