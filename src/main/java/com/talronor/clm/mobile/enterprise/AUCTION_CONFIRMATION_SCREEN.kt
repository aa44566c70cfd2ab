/*
 * Wraps AuctionConfirmationScreen.ENTRY in a singleton EnterpriseScreen with
 * BackstackOption.WITHOUT, the same as AUCTION_BID_SCREEN, and keeps default menu and transition
 * settings.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobile.auction.presentation.AuctionConfirmationScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object AUCTION_CONFIRMATION_SCREEN : EnterpriseScreen(
    NavigationScreen(
        navigationPoint = AuctionConfirmationScreen.ENTRY,
        backstackOption = BackstackOption.WITHOUT
    )
)
