package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.offer.presentation.main.MainOfferScreen

/**
 * CLEAR together with showBottomBar = true, matching MORE_MENU_SCREEN and LOCATION_SCREEN.
 */
object OFFER_SCREEN: EnterpriseScreen(
    navigation = Architecture.Navigator.NavigationScreen(
        screen = MainOfferScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.CLEAR
    ),
    showBottomBar = true
)
