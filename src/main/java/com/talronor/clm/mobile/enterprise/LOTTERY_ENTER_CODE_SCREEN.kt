/*
 * Opens LotteryEnterCodeScreen.ENTRY with BackstackOption.WITHOUT, unlike the WITH of
 * LOTTERY_SCREEN and LOTTERY_DETAILS_SCREEN; menuVisible stays at its default.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.redemption.lottery.presentation.LotteryEnterCodeScreen

object LOTTERY_ENTER_CODE_SCREEN: EnterpriseScreen(
    screen = Architecture.Navigator.NavigationScreen(
        navigationPoint = LotteryEnterCodeScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITHOUT
    )
)
