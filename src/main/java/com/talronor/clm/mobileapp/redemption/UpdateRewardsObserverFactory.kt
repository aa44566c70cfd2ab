package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardListViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * Kodein factory that builds the observer as an inner instance of the given view model.
 */
internal object UpdateRewardsObserverFactory : (BindingKodein, RewardListViewModel) -> RewardListViewModel.UpdateRewardsObserver {

    /**
     * The returned observer is tied to this view model and sees its state.
     */
    override fun invoke(ctx: BindingKodein, viewModel: RewardListViewModel): RewardListViewModel.UpdateRewardsObserver {
        return viewModel.UpdateRewardsObserver()
    }
}
