/*
 * Registers OmvRewardDetailsScreen.ENTRY from the Omv redemption package as an enterprise screen
 * using the WITH backstack option and the default transition.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.redemption.OmvRewardDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture

object REWARD_DETAILS : OmvEnterpriseScreen(
    navigationScreen = Architecture.Navigator.NavigationScreen(
        navigationPoint = OmvRewardDetailsScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
