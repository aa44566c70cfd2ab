/*
 * Holds the reward list screen state. On construction it records the login flag, subscribes to the
 * shared filter views, the price balance and the basket item count, and starts a category refresh
 * and a reward refresh. Every result is folded into state through copy, and each subscription is
 * added to disposables.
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
import com.github.salomonbrys.kodein.instance
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

open class RewardViewModel(val app: Application) : BaseViewModel<RewardContract.RewardListViewState>(app),
        RewardContract.RewardViewModel {

    override fun getDefaultViewState(): RewardContract.RewardListViewState =
        RewardContract.RewardListViewState()

    /**
     * Kotlin runs property initializers and init blocks in text order, so these fields must stay
     * above init, which uses them.
     */
    private val userUseCase: UserContract.UserUseCase = injector(app).instance()
    private val useCase: RewardContract.RewardUseCase = injector(app).instance()
    private val basketUseCase: BasketContract.BasketUseCase = injector(app).instance()

    override val filterPredicate = CLMFilterPredicate()
    override var sortPredicate = CLMSortPredicate()

    private val rewardFilter: RewardFilters = injector(app).instance()
    /**
     * Fetched with the component tag, so it is the stream tagged for the reward search component.
     * A BehaviorSubject replays its latest list to a new subscriber, so the active filter count is
     * set at once if one exists.
     */
    private val filterDataViews: BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>> =
            injector(app).instance(tag = RewardSearchComponentModel.COMPONENT_TAG)
    var oldFilterDataView = listOf<CLMFilterPredicate.FilterDataViewInterface>()

    init {

        state = state.copy(isLoggedIn = userUseCase.isLoggedIn())

        filterDataViews
                .subscribeWith(ViewModelObserver(this, onNext = { result ->
                    oldFilterDataView = result
                    refreshNumberFilterActive(result)
                })).addTo(disposables)


        updateRewardCategory()
        updateRewards()

        injector(app).instance<Observable<Price>>()
                .subscribeWith(ViewModelObserver(this, onNext = { price ->
                    state = state.copy(balance = price)
                })).addTo(disposables)

        basketUseCase.observeBasketItemsCount()
                .subscribeWith(ViewModelObserver(this, onNext = { result ->
                    state = state.copy(amountItemAddedToBasket = result)
                })).addTo(disposables)

    }

    override fun setSortPredicate() {}

    /**
     * Counts active entries: three views with two active give activeFilter = 2; the default empty
     * list gives 0.
     */
    fun refreshNumberFilterActive(it: List<CLMFilterPredicate.FilterDataViewInterface> = emptyList()) {
        state = state.copy(activeFilter = it.sumBy { dataView -> if (dataView.isActive) 1 else 0 })
    }

    /**
     * Sets rewardsUpdated only when the update completes; nothing here resets it to false.
     */
    open fun updateRewards() {
        useCase.updateRewards()
                .subscribeWith(ViewModelCompletableObserver(this) {
                    state = state.copy(rewardsUpdated = true)
                }).addTo(disposables)
    }

    /**
     * No completion callback, so a successful category refresh changes no state here.
     */
    open fun updateRewardCategory() {
        useCase.updateRewardsCategory()
                .subscribeWith(ViewModelCompletableObserver(this))
                .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
    }
}
