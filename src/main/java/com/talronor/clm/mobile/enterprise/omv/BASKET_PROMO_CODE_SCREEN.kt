/*
 * Defines a singleton navigation target for the OmvBasketPromoCodeScreen entry, configured with
 * BackstackOption.WITH and the DIALOG transition option; its OmvEnterpriseScreen options beyond
 * the navigation screen stay at their defaults.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.redemption.OmvBasketPromoCodeScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.TransistionOption

object BASKET_PROMO_CODE_SCREEN :
    OmvEnterpriseScreen(
        navigationScreen = NavigationScreen(
            navigationPoint = OmvBasketPromoCodeScreen.ENTRY,
            backstackOption = BackstackOption.WITH,
            transistionOption = TransistionOption.DIALOG
        )
    )
