/*
 * Wraps AddressSelectScreen.ENTRY in a singleton EnterpriseScreen that uses BackstackOption.WITH.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.TransistionOption
import com.talronor.clm.mobileapp.member.presentation.address.AddressSelectScreen

/**
 * Sets TransistionOption.DIALOG in place of the NavigationScreen default, while menuVisible stays
 * at EnterpriseScreen's default.
 */
object ADDRESS_SELECT_SCREEN : EnterpriseScreen(
    NavigationScreen(
        navigationPoint = AddressSelectScreen.ENTRY,
        backstackOption = BackstackOption.WITH,
        transistionOption = TransistionOption.DIALOG
    )
)
