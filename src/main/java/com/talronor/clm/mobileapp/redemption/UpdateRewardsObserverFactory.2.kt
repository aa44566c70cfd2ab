package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.presentation.DonationsListViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * Builds an UpdateRewardsObserver tied to the given DonationsListViewModel instance.
 */
internal object UpdateRewardsObserverFactory : (BindingKodein, DonationsListViewModel) -> DonationsListViewModel.UpdateRewardsObserver {
    /**
     * Inner-class constructor, so every call creates a new observer for that view model.
     */
    override fun invoke(factory: BindingKodein, viewModel: DonationsListViewModel) =
            viewModel.UpdateRewardsObserver()
}
