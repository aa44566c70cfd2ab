package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.gamification.presentation.menu.GamificationMenuScreen

/**
 * Opens GamificationMenuScreen.ENTRY with BackstackOption.WITH; showBottomBar stays at its
 * default.
 */
object GAMIFICATION_MENU_SCREEN: EnterpriseScreen(
    navigation = Architecture.Navigator.NavigationScreen(
        screen = GamificationMenuScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
