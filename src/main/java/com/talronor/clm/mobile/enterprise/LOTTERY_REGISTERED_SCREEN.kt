package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.redemption.lottery.presentation.LotteryRegisteredScreen

/**
 * Uses CLEAR, unlike the other lottery screens, yet leaves showBottomBar at its default.
 */
object LOTTERY_REGISTERED_SCREEN: EnterpriseScreen(
    navigation = Architecture.Navigator.NavigationScreen(
        screen = LotteryRegisteredScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.CLEAR
    )
)
