/*
 * Wraps RewardCommentScreen.ENTRY in a singleton EnterpriseScreen whose NavigationScreen uses
 * BackstackOption.WITH and leaves the transition option at its default.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardCommentScreen

object REWARD_COMMENT : EnterpriseScreen (
    screen = NavigationScreen(
        navigationPoint = RewardCommentScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
