/*
 * Defines a singleton navigation target for the OmvBasketSummaryScreen entry with
 * BackstackOption.WITH and the default transition, given as a named argument to
 * OmvEnterpriseScreen.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.redemption.OmvBasketSummaryScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object BASKET_SUMMARY_SCREEN :
    OmvEnterpriseScreen(
        navigationScreen = NavigationScreen(
            navigationPoint = OmvBasketSummaryScreen.ENTRY,
            backstackOption = BackstackOption.WITH
        )
    )
