/*
 * Wraps BasketSummaryScreen.ENTRY in a singleton EnterpriseScreen with BackstackOption.WITH, and
 * keeps the default transition and menu settings, unlike the dialog-style basket entries.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.redemption.basket.presentation.BasketSummaryScreen

object BASKET_SUMMARY_SCREEN : EnterpriseScreen(
    NavigationScreen(
        navigationPoint = BasketSummaryScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
