/*
 * Kodein type token for MenuContract.View; OmvHomeScreenMenuViewRef1 captures the same type.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import com.talronor.clm.mobileapp.core.MenuContract
import com.github.salomonbrys.kodein.TypeReference

class OmvHomeScreenMenuViewRef2 : TypeReference<MenuContract.View>()
