/*
 * Wraps AuctionDetailsScreen.ENTRY in a singleton EnterpriseScreen with BackstackOption.WITH,
 * while the bid and confirmation auction entries use WITHOUT.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobile.auction.presentation.AuctionDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object AUCTION_SCREEN : EnterpriseScreen(
    NavigationScreen(
        navigationPoint = AuctionDetailsScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
