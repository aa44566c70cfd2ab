/*
 * Registers the more menu screen with BackstackOption.CLEAR and menuVisible true, matching the
 * settings used for LOCATION_SCREEN and the other location screen.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.more.presentation.OmvMoreScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object MORE_MENU_SCREEN: OmvEnterpriseScreen(
    NavigationScreen(
        OmvMoreScreen.ENTRY, BackstackOption.CLEAR
    ),
    menuVisible = true
)
