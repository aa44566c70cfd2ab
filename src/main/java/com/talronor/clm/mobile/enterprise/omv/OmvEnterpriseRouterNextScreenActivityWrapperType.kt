package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclasses Kodein's TypeReference to capture ActivityWrapper as a runtime-visible type argument.
 */
class OmvEnterpriseRouterNextScreenActivityWrapperType : TypeReference<ActivityWrapper>()
