package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.TypeReference

/**
 * Another ActivityWrapper type token on Kodein's TypeReference, differing from its siblings only
 * by name.
 */
class OmvEnterpriseRouterRestartNavigatorActivityWrapperType : TypeReference<ActivityWrapper>()
