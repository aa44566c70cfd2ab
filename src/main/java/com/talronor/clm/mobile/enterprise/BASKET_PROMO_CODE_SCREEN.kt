/*
 * Wraps BasketPromoCodeScreen.ENTRY, from the basket promocode package, in a singleton
 * EnterpriseScreen with BackstackOption.WITH.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.TransistionOption
import com.talronor.clm.mobileapp.redemption.basket.presentation.promocode.BasketPromoCodeScreen

/**
 * Uses TransistionOption.DIALOG like the basket comment and confirmation entries, while
 * BASKET_SUMMARY_SCREEN and BASKET_CHECKOUT_SCREEN keep the default.
 */
object BASKET_PROMO_CODE_SCREEN : EnterpriseScreen(
    NavigationScreen(
        navigationPoint = BasketPromoCodeScreen.ENTRY,
        backstackOption = BackstackOption.WITH,
        transistionOption = TransistionOption.DIALOG
    )
)
