package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.gamification.presentation.leaderboard.LeaderboardsScreen

/**
 * Opens LeaderboardsScreen.ENTRY with BackstackOption.WITH; menuVisible stays at its default.
 */
object LEADERBOARD_SCREEN: EnterpriseScreen(
    screen = Architecture.Navigator.NavigationScreen(
        navigationPoint = LeaderboardsScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
