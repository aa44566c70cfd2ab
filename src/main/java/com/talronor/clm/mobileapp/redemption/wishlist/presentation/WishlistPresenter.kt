/*
 * Connects the wishlist view to its view model. Tapping an item navigates through the router to
 * the reward details, keyed by the reward's code. Add-to-wishlist taps are passed on to the view
 * model. Each state change from the view model is handled by the base presenter first and then
 * rendered on the view.
 */
package com.talronor.clm.mobileapp.redemption.wishlist.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.talronor.clm.mobileapp.redemption.wishlist.WishlistContract

open class WishlistPresenter
constructor(
    val view: WishlistContract.WishlistView,
    viewModel: WishlistContract.WishlistViewModel,
    val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    val router: Architecture.Router,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<WishlistContract.WishlistState, WishlistContract.WishlistViewModel>(
    viewModel, uiEventHandler),
    WishlistContract.WishlistPresenter {

    override fun onWishlistItemClicked(reward: Reward) {
        router.nextScreen(RewardContract.RewardDetailsArgs(reward.code));
    }

    override fun onAddToWishlistClicked(reward: Reward) {
        viewModel.onAddToWishlistClicked(reward);
    }

    override fun onViewStateChanged(state: WishlistContract.WishlistState) {
        super.onViewStateChanged(state)
        view.render(state)
    }
}
