/*
 * Wraps VirtualCardsScreen.ENTRY in a singleton EnterpriseScreen with BackstackOption.WITH.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.TransistionOption
import com.talronor.clm.mobileapp.fulfillment.presentation.VirtualCardsScreen

object VIRTUAL_CARD_SCREEN : EnterpriseScreen(
    screen = NavigationScreen(
        navigationPoint = VirtualCardsScreen.ENTRY,
        backstackOption = BackstackOption.WITH,
        transistionOption = TransistionOption.DIALOG)
)
