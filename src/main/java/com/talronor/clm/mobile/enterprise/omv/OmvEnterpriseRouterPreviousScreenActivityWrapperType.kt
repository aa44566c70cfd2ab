package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.TypeReference

/**
 * Kodein TypeReference subclass recording ActivityWrapper as its captured generic type.
 */
class OmvEnterpriseRouterPreviousScreenActivityWrapperType : TypeReference<ActivityWrapper>()
