package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.offer.presentation.OfferDetailsScreen

/**
 * Opens OfferDetailsScreen.ENTRY with BackstackOption.WITH; showBottomBar stays at its default.
 */
object OFFER_DETAILS_SCREEN: EnterpriseScreen(
    navigation = Architecture.Navigator.NavigationScreen(
        screen = OfferDetailsScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
