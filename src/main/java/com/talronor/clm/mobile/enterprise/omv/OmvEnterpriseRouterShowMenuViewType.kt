package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.MenuContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Kodein type token capturing MenuContract.View through its superclass type argument.
 */
class OmvEnterpriseRouterShowMenuViewType : TypeReference<MenuContract.View>()
