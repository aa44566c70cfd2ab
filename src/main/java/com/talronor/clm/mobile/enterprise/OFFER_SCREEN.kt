package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.offer.presentation.main.MainOfferScreen

/**
 * CLEAR together with menuVisible = true, matching MORE_MENU_SCREEN and LOCATION_SCREEN.
 */
object OFFER_SCREEN: EnterpriseScreen(
    screen = Architecture.Navigator.NavigationScreen(
        navigationPoint = MainOfferScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.CLEAR
    ),
    menuVisible = true
)
