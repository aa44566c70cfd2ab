package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.redemption.lottery.presentation.LotteryRegisteredScreen

/**
 * Uses CLEAR, unlike the other lottery screens, yet leaves menuVisible at its default.
 */
object LOTTERY_REGISTERED_SCREEN: EnterpriseScreen(
    screen = Architecture.Navigator.NavigationScreen(
        navigationPoint = LotteryRegisteredScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.CLEAR
    )
)
