package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.MenuContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Captures MenuContract.View through Kodein's TypeReference as a separately named type token.
 */
class OmvEnterpriseRouterNavigateAfterRefreshLoginViewType : TypeReference<MenuContract.View>()
