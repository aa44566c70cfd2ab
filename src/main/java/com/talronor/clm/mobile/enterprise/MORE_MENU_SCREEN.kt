package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.menu.MoreMenuScreen

/**
 * CLEAR together with showBottomBar = true, the same pairing as OFFER_SCREEN and LOCATION_SCREEN.
 */
object MORE_MENU_SCREEN: EnterpriseScreen(
    navigation = Architecture.Navigator.NavigationScreen(
        screen = MoreMenuScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.CLEAR
    ),
    showBottomBar = true
)
