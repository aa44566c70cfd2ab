/*
 * Wraps RewardDetailsScreen.ENTRY in a singleton EnterpriseScreen with BackstackOption.WITH.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardDetailsScreen

object REWARD_DETAILS : EnterpriseScreen(
    screen = NavigationScreen(
        navigationPoint = RewardDetailsScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH)
)
