package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.menu.MoreMenuScreen

/**
 * CLEAR together with menuVisible = true, the same pairing as OFFER_SCREEN and LOCATION_SCREEN.
 */
object MORE_MENU_SCREEN: EnterpriseScreen(
    screen = Architecture.Navigator.NavigationScreen(
        navigationPoint = MoreMenuScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.CLEAR
    ),
    menuVisible = true
)
