/*
 * Wraps RewardScreen.ENTRY in a singleton EnterpriseScreen with BackstackOption.CLEAR.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardScreen

object REWARD_SCREEN : EnterpriseScreen(
    screen = NavigationScreen(navigationPoint = RewardScreen.ENTRY, backstackOption = BackstackOption.CLEAR),
    true
)
