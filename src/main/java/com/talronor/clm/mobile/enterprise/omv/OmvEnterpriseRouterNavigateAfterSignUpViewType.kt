package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.MenuContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Holds MenuContract.View as the fixed generic argument of a Kodein TypeReference subclass.
 */
class OmvEnterpriseRouterNavigateAfterSignUpViewType : TypeReference<MenuContract.View>()
