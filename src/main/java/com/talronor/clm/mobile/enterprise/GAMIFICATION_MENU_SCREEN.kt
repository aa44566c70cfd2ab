package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.gamification.presentation.menu.GamificationMenuScreen

/**
 * Opens GamificationMenuScreen.ENTRY with BackstackOption.WITH; menuVisible stays at its
 * default.
 */
object GAMIFICATION_MENU_SCREEN: EnterpriseScreen(
    screen = Architecture.Navigator.NavigationScreen(
        navigationPoint = GamificationMenuScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
