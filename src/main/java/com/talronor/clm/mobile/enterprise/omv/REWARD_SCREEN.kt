/*
 * Registers OmvRewardScreen.ENTRY from the Omv redemption package as an enterprise screen with the
 * WITH backstack option and default transition.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.redemption.OmvRewardScreen
import com.talronor.clm.mobileapp.core.Architecture

object REWARD_SCREEN : OmvEnterpriseScreen(
    navigationScreen = Architecture.Navigator.NavigationScreen(
        navigationPoint = OmvRewardScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
