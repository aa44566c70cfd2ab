package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.gamification.presentation.leaderboard.LeaderboardsScreen

/**
 * Opens LeaderboardsScreen.ENTRY with BackstackOption.WITH; showBottomBar stays at its default.
 */
object LEADERBOARD_SCREEN: EnterpriseScreen(
    navigation = Architecture.Navigator.NavigationScreen(
        screen = LeaderboardsScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
