/*
 * Kodein factory bindings that each create an UpdateRewardsObserver from the view model passed as
 * the factory argument, one for RewardListViewModel and one for DonationsListViewModel. Each
 * observer is built through the instance it is given, so it belongs to that view model, and the
 * binding context is ignored in both.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardListViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.talronor.clm.mobileapp.redemption.reward.presentation.DonationsListViewModel

internal object UpdateRewardsObserverFactory : (BindingKodein, RewardListViewModel) -> RewardListViewModel.UpdateRewardsObserver {

    override fun invoke(ctx: BindingKodein, viewModel: RewardListViewModel): RewardListViewModel.UpdateRewardsObserver {
        return viewModel.UpdateRewardsObserver()
    }
}

// The same observer for the donations list view model.
internal object DonationsUpdateRewardsObserverFactory : (BindingKodein, DonationsListViewModel) -> DonationsListViewModel.UpdateRewardsObserver {
    /**
     * The expression body lets the return type DonationsListViewModel.UpdateRewardsObserver be
     * inferred from the call.
     */
    override fun invoke(factory: BindingKodein, viewModel: DonationsListViewModel) =
            viewModel.UpdateRewardsObserver()
}
