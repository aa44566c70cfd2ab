package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.MenuContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Kodein TypeReference subclass whose superclass argument captures MenuContract.View at runtime.
 */
class OmvEnterpriseRouterNavigateAfterLoginViewType : TypeReference<MenuContract.View>()
