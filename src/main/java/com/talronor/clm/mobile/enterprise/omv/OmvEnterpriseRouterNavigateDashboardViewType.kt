package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.MenuContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Kodein type token for MenuContract.View, identical in shape to the other view tokens.
 */
class OmvEnterpriseRouterNavigateDashboardViewType : TypeReference<MenuContract.View>()
