/*
 * Builds the rewards card state. Construction pushes an empty default state; runTasks then
 * refreshes rewards, queries the newest active rewards and joins them with the default currency
 * symbol into one view state per change. Refresh errors go to the completable observer with a text
 * prefix, and the combined stream goes to the component observer.
 */
package com.talronor.clm.mobileapp.redemption.dashboard

import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.domain.currency.CurrencyContract
import com.talronor.clm.mobileapp.core.presentation.CLMMapperPredicateViewToDataBase
import com.talronor.clm.mobileapp.core.presentation.dashboard.BaseDashboardComponentModel
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentObserver
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.talronor.clm.mobileapp.redemption.dashboard.RewardsDashboardComponentController.Companion.RewardsDashboardComponentViewState
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo

class RewardsDashboardComponentModel(
    val rewardsUseCase: RewardContract.RewardUseCase,
    val currencyUseCase: CurrencyContract.CurrencyUseCase,
    val mapper: CLMMapperPredicateViewToDataBase
) : BaseDashboardComponentModel<RewardsDashboardComponentViewState>() {

    init {
        // Gives the component a state with null rewards and an empty currency sign before runTasks
        // has produced anything.
        onStateChanged(RewardsDashboardComponentViewState())
    }

    override fun runTasks() {
        rewardsUseCase.updateRewards()
                .subscribeWith(DashboardComponentCompletableObserver(this, "Update reward error:"))
                .addTo(disposables)

        // Sorting by startDate descending and then limiting to REWARDS_COUNT selects the 30 most
        // recently started rewards.
        val predicate = mapper.predicateFactory.sort(null, "startDate", Order.DESCENDING)
                .let { mapper.predicateFactory.limit(it, RewardsDashboardComponentController.REWARDS_COUNT) }

        // combineLatest emits nothing until both sources have emitted. After that it emits on
        // every new value from either source, paired with the latest value of the other. Both
        // fields are replaced each time, so the copy equals a fresh state, and the fallback covers
        // a null dataState.
        Observables.combineLatest(
            rewardsUseCase.getActiveRewards(predicate, ""),
            currencyUseCase.getDefaultCurrencySymbol())
        { rewards: List<Reward>, currencySymbol: String ->
            dataState?.copy(rewards = rewards, currencySign = currencySymbol) ?: RewardsDashboardComponentViewState(rewards = rewards, currencySign = currencySymbol)
        }
            .subscribeWith(DashboardComponentObserver(this))
            .addTo(disposables)
    }
}
