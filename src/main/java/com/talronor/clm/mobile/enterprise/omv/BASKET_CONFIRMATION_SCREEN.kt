/*
 * Defines a singleton navigation target for the OmvBasketConfirmationScreen entry with the DIALOG
 * transition; unlike the comment, promo code, checkout and summary targets it uses
 * BackstackOption.CLEAR instead of WITH.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.redemption.OmvBasketConfirmationScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.TransistionOption

object BASKET_CONFIRMATION_SCREEN :
    OmvEnterpriseScreen(
        navigationScreen = NavigationScreen(
            navigationPoint = OmvBasketConfirmationScreen.ENTRY,
            backstackOption = BackstackOption.CLEAR,
            transistionOption = TransistionOption.DIALOG
        )
    )
