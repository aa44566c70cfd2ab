/*
 * Wraps AuctionBidScreen.ENTRY in a singleton EnterpriseScreen with BackstackOption.WITHOUT,
 * unlike the WITH used by AUCTION_SCREEN and AUCTION_LIST_SCREEN.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobile.auction.presentation.AuctionBidScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object AUCTION_BID_SCREEN : EnterpriseScreen(
    NavigationScreen(
        navigationPoint = AuctionBidScreen.ENTRY,
        backstackOption = BackstackOption.WITHOUT
    )
)
