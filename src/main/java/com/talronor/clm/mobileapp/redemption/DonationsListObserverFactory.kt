/*
 * Creates the rewards observer for a donations list as a Kodein factory function. It takes a pair
 * of a view model and its filter list, and builds the view model's GetRewardsObserver with those
 * filters.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.redemption.reward.presentation.DonationsListViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

import kotlin.Pair

internal object DonationsListObserverFactory : (BindingKodein, Pair<DonationsListViewModel, List<CLMFilterPredicate.FilterDataViewInterface>>) -> DonationsListViewModel.GetRewardsObserver {
    override fun invoke(
        factory: BindingKodein,
        dependency: Pair<DonationsListViewModel, List<CLMFilterPredicate.FilterDataViewInterface>>
    ): DonationsListViewModel.GetRewardsObserver {
        // The observer is built through this view model instance, so it belongs to the view model
        // passed in the pair.
        return dependency.first.GetRewardsObserver(dependency.second)
    }
}
