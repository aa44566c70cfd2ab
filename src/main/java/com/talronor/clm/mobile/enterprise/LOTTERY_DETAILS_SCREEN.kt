package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.redemption.lottery.presentation.LotteryDetailsScreen

/**
 * Opens LotteryDetailsScreen.ENTRY with BackstackOption.WITH; menuVisible stays at its default.
 */
object LOTTERY_DETAILS_SCREEN: EnterpriseScreen(
    screen = Architecture.Navigator.NavigationScreen(
        navigationPoint = LotteryDetailsScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
