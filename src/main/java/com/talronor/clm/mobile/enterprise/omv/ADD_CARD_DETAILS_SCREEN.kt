/*
 * Defines a singleton navigation target for OmvAddCardDetailsScreen with BackstackOption.WITH on
 * the NavigationScreen, while separately passing addToBackStack = false to OmvEnterpriseScreen;
 * the two settings are given independently.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.add_card.OmvAddCardDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object ADD_CARD_DETAILS_SCREEN :
    OmvEnterpriseScreen(
        NavigationScreen(
            navigationPoint = OmvAddCardDetailsScreen.ENTRY,
            backstackOption = BackstackOption.WITH
        ),
        addToBackStack = false
    )
