/*
 * Presenter for the rewards list. It renders each view state and turns list actions into router
 * steps or view model calls. Being open, its members can be overridden by subclasses.
 */
package com.talronor.clm.mobileapp.redemption.reward.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import java.io.Serializable

open class RewardListPresenter(val view: RewardContract.RewardsListView,
                          val router: Architecture.Router,
                          viewModel: RewardContract.RewardListViewModel,
                          uiEventHandler: Architecture.UiEventHandler)
    : RewardContract.RewardsListPresenter,
        BasePresenter<RewardContract.RewardListViewState, RewardContract.RewardListViewModel>(viewModel, uiEventHandler) {

        override fun toRewardDetails(code: String, isDonation: Boolean) {
            // Unlike the details presenter, this passes the details arguments object itself to the
            // router as the route. isDonation is set by name.
            router.nextScreen(RewardContract.RewardDetailsArgs(code, isDonation = isDonation))
        }

        override fun onAddToWishlistClicked(reward: Reward) {
            // The reward is forwarded unchanged. This presenter logs no analytics for the click.
            viewModel.onAddToWishlistClicked(reward)
        }

        override fun toOtherDetails(id: Int) {
            router.nextScreen(OtherRouteFromRewards(id))
        }

        override fun onViewStateChanged(state: RewardContract.RewardListViewState) {
            view.render(state)
        }

        /**
         * Serializable holder of the id that toOtherDetails passes to the router as its route.
         */
        class OtherRouteFromRewards(val id: Int): Serializable

    }
