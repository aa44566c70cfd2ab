/*
 * Holds the list state for the donations reward screen and builds it from services resolved
 * through the Kodein injector. At construction it reads the login status once and subscribes to
 * the donations filter views to count the active filters. It then starts the category and reward
 * refreshes and mirrors the balance and the basket item count into the state. Each subscription is
 * added to disposables, and every update replaces the state with a copy.
 */
package com.talronor.clm.mobileapp.redemption.reward.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.domain.RewardSearchComponentModel
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

open class DonationsViewModel(
        val app: Application
) : BaseViewModel<RewardContract.RewardListViewState>(app), RewardContract.RewardViewModel {

    override fun getDefaultViewState(): RewardContract.RewardListViewState =
        RewardContract.RewardListViewState()

    private val userUseCase: UserContract.UserUseCase = (injector(app) as KodeinAwareBase).kodein.instance()
    private val useCase: RewardContract.RewardUseCase = (injector(app) as KodeinAwareBase).kodein.instance()
    private val basketUseCase: BasketContract.BasketUseCase = (injector(app) as KodeinAwareBase).kodein.instance()
    override val filterPredicate: CLMFilterPredicate = CLMFilterPredicate()
    override var sortPredicate: CLMSortPredicate = CLMSortPredicate()
    private val rewardFilter = (injector(app) as KodeinAwareBase).kodein.instance<RewardFilters>()
    /**
     * This is a BehaviorSubject resolved with the donations tag, so a subscriber gets the latest
     * list at once if the subject already holds one.
     */
    private val filterDataViews: BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>> = (injector(app) as KodeinAwareBase).kodein.instance(RewardSearchComponentModel.COMPONENT_TAG_DONATIONS)
    var oldFilterDataView : List<CLMFilterPredicate.FilterDataViewInterface> = emptyList()

    init {
        // Login status is taken only here, so later log-ins or log-outs do not change isLoggedIn
        // in this code.
        state = state.copy(isLoggedIn = userUseCase.isLoggedIn())
        filterDataViews.subscribeWith(ViewModelObserver(
                this) {
            // The latest list is stored before the recount, so oldFilterDataView always matches
            // the count that was last written.
            oldFilterDataView = it
            refreshNumberFilterActive(it)
        }).addTo(disposables)
        // The category refresh is started before the reward refresh, and both begin during
        // construction.
        updateRewardCategory()
        updateRewards()
        (injector(app) as KodeinAwareBase).kodein.instance<Observable<Price>>().subscribeWith(ViewModelObserver(
                this) {
            // Each emitted Price replaces the balance in the state.
            state = state.copy(balance = it)
        }).addTo(disposables)
        basketUseCase.observeBasketItemsCount().subscribeWith(ViewModelObserver(
                this) {
            // The basket count follows every emission, so the badge value tracks additions and
            // removals.
            state = state.copy(amountItemAddedToBasket = it)
        }).addTo(disposables)
    }

    /**
     * Counts only filters whose isActive is true; an empty list gives zero.
     */
    fun refreshNumberFilterActive(it: List<CLMFilterPredicate.FilterDataViewInterface> = emptyList()){
        var counter = 0
        it.forEach { filterDataViewInterface ->
            if(filterDataViewInterface.isActive){
                counter++
            }
        }

        // For example, three filters with two of them active set activeFilter to 2.
        state = state.copy(activeFilter = counter)

    }

    protected override fun onCleared() {
        super.onCleared()
    }


    override fun setSortPredicate() {

    }

    open fun updateRewards() {
        // rewardsUpdated is set only when the update completes; an error leaves it unchanged.
        useCase.updateRewards().subscribeWith(ViewModelCompletableObserver(this) {
            state = state.copy(rewardsUpdated = true)
        }).addTo(disposables)
    }

    open fun updateRewardCategory() {
        // No completion callback is passed, so finishing this update leaves the state unchanged.
        useCase.updateRewardsCategory().subscribeWith(ViewModelCompletableObserver(this))
                .addTo(disposables)
    }
}
