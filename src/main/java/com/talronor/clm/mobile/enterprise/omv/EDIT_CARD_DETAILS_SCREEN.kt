/*
 * Maps the card-details edit screen's ENTRY point with BackstackOption.WITH and menuVisible
 * explicitly false, the same settings CUSTOMER_CARD_DETAILS_SCREEN uses.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.card_details.edit.OmvEditCardDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object EDIT_CARD_DETAILS_SCREEN : OmvEnterpriseScreen(
    navigationScreen = NavigationScreen(OmvEditCardDetailsScreen.ENTRY, BackstackOption.WITH),
    menuVisible = false
)
