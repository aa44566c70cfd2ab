package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.redemption.lottery.presentation.LotteriesScreen

/**
 * Opens LotteriesScreen.ENTRY with BackstackOption.WITH; showBottomBar stays at its default.
 */
object LOTTERY_SCREEN: EnterpriseScreen(
    navigation = Architecture.Navigator.NavigationScreen(
        screen = LotteriesScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
