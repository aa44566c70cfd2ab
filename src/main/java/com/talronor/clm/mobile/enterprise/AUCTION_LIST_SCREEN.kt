/*
 * Defines AUCTION_LIST_SCREEN as a singleton EnterpriseScreen with BackstackOption.WITH and
 * default menu and transition settings.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardScreen

/**
 * Navigates to RewardScreen.ENTRY from the redemption reward package.
 */
object AUCTION_LIST_SCREEN : EnterpriseScreen(
    NavigationScreen(
        navigationPoint = RewardScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
