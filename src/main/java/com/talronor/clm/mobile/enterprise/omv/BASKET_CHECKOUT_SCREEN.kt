/*
 * Defines a singleton navigation target for the OmvBasketCheckoutScreen entry with
 * BackstackOption.WITH, leaving the transition and the other OmvEnterpriseScreen options at their
 * defaults.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.redemption.OmvBasketCheckoutScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object BASKET_CHECKOUT_SCREEN :
    OmvEnterpriseScreen(
        navigationScreen = NavigationScreen(
            navigationPoint = OmvBasketCheckoutScreen.ENTRY,
            backstackOption = BackstackOption.WITH
        )
    )
