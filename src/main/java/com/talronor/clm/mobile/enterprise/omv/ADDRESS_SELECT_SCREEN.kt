/*
 * Defines a singleton navigation target for the OmvAddressSelectScreen entry, kept with
 * BackstackOption.WITH and using the DIALOG transition option instead of the NavigationScreen
 * default; other OmvEnterpriseScreen options stay at their defaults.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.redemption.OmvAddressSelectScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.TransistionOption

object ADDRESS_SELECT_SCREEN :
    OmvEnterpriseScreen(
        NavigationScreen(
            navigationPoint = OmvAddressSelectScreen.ENTRY,
            backstackOption = BackstackOption.WITH,
            transistionOption = TransistionOption.DIALOG
        )
    )
