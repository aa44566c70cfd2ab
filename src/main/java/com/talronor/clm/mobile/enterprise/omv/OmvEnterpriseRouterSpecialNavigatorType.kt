package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Captures the generic Architecture.Navigator parameterized with OmvEnterpriseScreen, keeping that
 * nested argument past erasure.
 */
class OmvEnterpriseRouterSpecialNavigatorType : TypeReference<Architecture.Navigator<OmvEnterpriseScreen>>()
