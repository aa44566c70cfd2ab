package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.MenuContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Kodein type token capturing MenuContract.View, one more distinct class over that interface.
 */
class OmvEnterpriseRouterToggleMenuViewType : TypeReference<MenuContract.View>()
