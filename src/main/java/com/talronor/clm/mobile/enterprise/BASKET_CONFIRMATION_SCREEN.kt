/*
 * Wraps BasketConfirmationScreen.ENTRY in a singleton EnterpriseScreen that uses
 * BackstackOption.WITH.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.TransistionOption
import com.talronor.clm.mobileapp.redemption.basket.presentation.BasketConfirmationScreen

/**
 * Overrides the transition with TransistionOption.DIALOG. Other objects leave this argument out,
 * so NavigationScreen must give it a default.
 */
object BASKET_CONFIRMATION_SCREEN : EnterpriseScreen(
    NavigationScreen(
        navigationPoint = BasketConfirmationScreen.ENTRY,
        backstackOption = BackstackOption.WITH,
        transistionOption = TransistionOption.DIALOG
    )
)
