/*
 * Kodein type token that captures the MenuContract.View interface as its generic argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.MenuContract
import com.github.salomonbrys.kodein.TypeReference

class OmvEnterpriseRouterHideMenuViewType : TypeReference<MenuContract.View>()
