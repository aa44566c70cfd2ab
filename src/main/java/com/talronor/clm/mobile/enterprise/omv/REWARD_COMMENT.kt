/*
 * Registers RewardCommentScreen.ENTRY, taken from the mobileapp redemption package instead of an
 * Omv class, as an enterprise screen with the WITH backstack option.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardCommentScreen

object REWARD_COMMENT : OmvEnterpriseScreen(
    navigationScreen = Architecture.Navigator.NavigationScreen(
        navigationPoint = RewardCommentScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
