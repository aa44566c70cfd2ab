package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.redemption.lottery.presentation.LotteriesScreen

/**
 * Opens LotteriesScreen.ENTRY with BackstackOption.WITH; menuVisible stays at its default.
 */
object LOTTERY_SCREEN: EnterpriseScreen(
    screen = Architecture.Navigator.NavigationScreen(
        navigationPoint = LotteriesScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
