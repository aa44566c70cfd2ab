/*
 * Wraps BasketCheckoutScreen.ENTRY in a singleton EnterpriseScreen with BackstackOption.WITH.
 * Unlike the comment, promo code and confirmation basket entries, it keeps the default transition.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.redemption.basket.presentation.BasketCheckoutScreen

object BASKET_CHECKOUT_SCREEN : EnterpriseScreen(
    NavigationScreen(
        navigationPoint = BasketCheckoutScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
