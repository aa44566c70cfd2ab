/*
 * Wraps CardDetailsScreen.ENTRY in a singleton EnterpriseScreen whose NavigationScreen uses
 * BackstackOption.WITH and leaves the transition option at its default.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.payments.presentation.carddetails.CardDetailsScreen

object PAYMENT_CARD_DETAILS_SCREEN : EnterpriseScreen (
    screen = NavigationScreen(
        navigationPoint = CardDetailsScreen.ENTRY,
        backstackOption = BackstackOption.WITH)
)
