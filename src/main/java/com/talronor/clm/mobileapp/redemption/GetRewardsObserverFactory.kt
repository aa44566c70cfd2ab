/*
 * Kodein factory binding that turns a pair of a RewardListViewModel and a list of filter
 * predicates into a GetRewardsObserver. The observer is created through the view model in first,
 * and second is passed as its argument.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardListViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object GetRewardsObserverFactory : (BindingKodein, Pair<RewardListViewModel, List<CLMFilterPredicate.FilterDataViewInterface>>) -> RewardListViewModel.GetRewardsObserver {

    override fun invoke(ctx: BindingKodein, dependency: Pair<RewardListViewModel, List<CLMFilterPredicate.FilterDataViewInterface>>): RewardListViewModel.GetRewardsObserver {
        // The pair order matters: view model first, filters second, and the binding context is
        // unused.
        return dependency.first.GetRewardsObserver(dependency.second)
    }
}
