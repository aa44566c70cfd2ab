/*
 * Defines a singleton navigation target for OmvCardDetailsScreen, pairing BackstackOption.WITH on
 * the NavigationScreen with addToBackStack = false on OmvEnterpriseScreen, the same combination as
 * the add card details target.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.card_details.OmvCardDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object CARD_DETAILS_SCREEN :
    OmvEnterpriseScreen(
        navigationScreen = NavigationScreen(
            navigationPoint = OmvCardDetailsScreen.ENTRY,
            backstackOption = BackstackOption.WITH
        ),
        addToBackStack = false
    )
