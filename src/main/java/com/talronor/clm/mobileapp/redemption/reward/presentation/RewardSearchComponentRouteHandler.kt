/*
 * Turns a chosen search result into navigation to the reward details screen, reducing an item to
 * its reward code first.
 */
package com.talronor.clm.mobileapp.redemption.reward.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.redemption.reward.RewardContract

class RewardSearchComponentRouteHandler(val router: Architecture.Router) : SearchContract.SearchComponentRouteHandler {
    override fun routeTo(id: String) {
        router.nextScreen(RewardContract.RewardDetailsRoute.RewardMoreDetailsRoute(
                RewardContract.RewardDetailsArgs(id)))
    }

    override fun routeTo(item: Any) {
        // Throws ClassCastException for any other item type.
        item as RewardContract.RewardWithPrice
        routeTo(item.reward.code)
    }
}
