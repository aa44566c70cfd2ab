/*
 * Wraps BadgesNavigationScreen.ENTRY from the gamification package in a singleton EnterpriseScreen
 * with BackstackOption.WITH and default menu and transition settings.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.gamification.presentation.badge.BadgesNavigationScreen

object BADGES_NAVIGATION_SCREEN : EnterpriseScreen(
    NavigationScreen(
        navigationPoint = BadgesNavigationScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
