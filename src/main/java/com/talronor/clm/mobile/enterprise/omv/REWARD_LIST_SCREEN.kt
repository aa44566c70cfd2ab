/*
 * Registers RewardListScreen.ENTRY, imported from the mobileapp redemption package rather than an
 * Omv class, as an enterprise screen with the WITH backstack option.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardListScreen

object REWARD_LIST_SCREEN : OmvEnterpriseScreen(
    navigationScreen = Architecture.Navigator.NavigationScreen(
        navigationPoint = RewardListScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
