/*
 * Loads donation rewards into a RewardListViewState and keeps that state current. On construction
 * it subscribes to the default currency symbol, the injected filter list and the renderable list,
 * and each of them writes its part of `state`. Every filter emission replaces the rewards observer
 * and subscribes it again to the use case with a predicate built from the donation category and
 * those filters. Reward lists then reach `state` through GetRewardsObserver.onNext, which keeps
 * only mobile-visible rewards. All subscriptions share `disposables`, so they live and end
 * together with the view model.
 */
package com.talronor.clm.mobileapp.redemption.reward.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.ApplicationContract.ApplicationState.SyncState
import com.talronor.clm.mobileapp.core.ParametersContract.ParametersRepository
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.domain.currency.CurrencyContract.CurrencyUseCase
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.FilterDataViewInterface
import com.talronor.clm.mobileapp.core.presentation.CLMMapperPredicateViewToDataBase
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.redemption.reward.RewardContract.Renderable
import com.talronor.clm.mobileapp.redemption.reward.RewardContract.RewardListViewModel
import com.talronor.clm.mobileapp.redemption.reward.RewardContract.RewardListViewState
import com.talronor.clm.mobileapp.redemption.reward.RewardContract.RewardUseCase
import com.talronor.clm.mobileapp.redemption.reward.RewardContract.RewardWithPrice
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.talronor.clm.mobileapp.redemption.reward.domain.RewardSearchComponentModel
import com.talronor.clm.mobileapp.redemption.wishlist.WishlistContract.WishlistUseCase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import io.reactivex.CompletableObserver
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableObserver
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

open class DonationsListViewModel(val app: Application, val category: String = "") : BaseViewModel<RewardListViewState>(app), RewardListViewModel {

    protected val useCase: RewardUseCase = app.injector().instance()
    private val wishlistUseCase: WishlistUseCase = app.injector().instance()
    private val currencyUseCase: CurrencyUseCase = app.injector().instance()

    private val updateRewardsObserver: Observers.UpdateRewardsObserver = app.injector().with(this).instance(tag = "DONATIONS_TAG")
    /**
     * Starts with an empty filter list. refreshObserverAndGetRewards replaces it with a fresh
     * instance for each filter change, which is why it is a var.
     */
    protected var getRewardsObserver: Observers.GetRewardsObserver = app.injector().with(Pair(this, listOf<FilterDataViewInterface>())).instance(tag = "DONATIONS_TAG")

    private var syncState: SyncState = SyncState.SYNCING

    override val filterPredicate: CLMFilterPredicate = CLMFilterPredicate()
    override val sortPredicate: CLMSortPredicate = CLMSortPredicate()
    protected val mapperPredicate: CLMMapperPredicateViewToDataBase = app.injector().instance()

    private val filterDataViews: BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>> = app.injector().instance(tag = RewardSearchComponentModel.COMPONENT_TAG_DONATIONS)

    private val parametersRepository: ParametersRepository = app.injector().instance()

    private val renderable: Observable<List<Renderable>> = app.injector().instance()

    init {
        currencyUseCase.getDefaultCurrencySymbol()
                .subscribeWith(ViewModelObserver<String>(this) {
                    state = state.copy(currencySign = it)
                })
                .addTo(disposables)

        sort.packagePredicate = Reward.REWARD
        // A BehaviorSubject that already holds a list passes it to a new subscriber at once, so
        // the first rewards query can start while init is still running.
        filterDataViews.subscribeWith(ViewModelObserver<List<FilterDataViewInterface>>(this) {
            refreshObserverAndGetRewards(it)
        }).addTo(disposables)
        // Each emission replaces the whole renderable list in state and leaves the other fields as
        // they were.
        renderable.subscribe {
            state = state.copy(renderable = it)
        }.addTo(disposables)
    }

    /** Sorts the rewards by name and stores the selected sort position. */
    override fun setSelectedSort(position: Int) {
        // The position is only stored; the order is always ascending by name. The next onNext from
        // the rewards query replaces this list in the use case's order.
        val rewards = state.rewardsList.sortedBy { rewardWithPrice -> rewardWithPrice.reward.name }
        state = state.copy(rewardsList = rewards, selectedPosition = position)
    }

    override fun onAddToWishlistClicked(reward: Reward){
        wishlistUseCase.onAddToWishlistClicked(reward)
    }

    override fun getDefaultViewState(): RewardListViewState {
        return RewardListViewState()
    }

    /**
     * Open so that subclasses can change how a filter change turns into a query; the default
     * argument gives an unfiltered refresh.
     */
    open fun refreshObserverAndGetRewards(filters: List<FilterDataViewInterface> = emptyList()) {
        // CompositeDisposable.remove also disposes the old observer, so a stale query can no
        // longer overwrite the state after the filters change.
        disposables.remove(getRewardsObserver)
        getRewardsObserver = app.injector().with(Pair(this, filters)).instance(tag = "DONATIONS_TAG")

        // Falls back to the default donation category when the parameter is not set
        val donationCategoryId = parametersRepository.getByCode(Parameter::class.java, "DONATION_REWARD_CATEGORY")?.value ?: "9706001"
        // When mapperViewToFilter returns null, the whole predicate is null and the donation
        // category condition is dropped as well. Otherwise the result is category ==
        // donationCategoryId AND the mapped filters.
        val predicate = mapperPredicate.mapperViewToFilter(filters)?.let {
            mapperPredicate.predicateFactory.and(mapperPredicate.predicateFactory.equal(Reward.CATEGORY, donationCategoryId), it)
        }
        // Adding the new observer to disposables lets the next refresh remove it and lets the base
        // class dispose it with the rest.
        useCase.observeRewardsWithPrice(category, predicate).subscribeWith(getRewardsObserver).addTo(disposables)
    }

    /**
     * Only logs the outcome and changes no state.
     */
    inner class UpdateRewardsObserver : DisposableCompletableObserver(), Observers.UpdateRewardsObserver {

        override fun onComplete() {
            ClmLogger.log("update rewards completed")
        }

        override fun onError(e: Throwable) {
            ClmLogger.log(e.message ?: e.toString())
        }
    }

    /**
     * Each emission replaces rewardsList as a whole. It does not merge with earlier results.
     */
    inner class GetRewardsObserver(val filter: List<FilterDataViewInterface>) : DisposableObserver<List<RewardWithPrice>>(), Observers.GetRewardsObserver {

        override fun onError(e: Throwable) {
            ClmLogger.log(e.message ?: e.toString())
        }

        override fun onComplete() {
            ClmLogger.log("get rewards completed")
        }

        override fun onNext(rewardWithPrices: List<RewardWithPrice>) {
            val simpleRewardWithPrices = ArrayList<RewardWithPrice>()
            simpleRewardWithPrices.addAll(rewardWithPrices)
            // For example, three incoming rewards with one not mobileVisible leave two in
            // rewardsList. rewardsUpdated is set to true on every emission, even when the list is
            // empty.
            state = state.copy(rewardsList = simpleRewardWithPrices.filter { it.reward.mobileVisible }, rewardsUpdated = true)
        }
    }

    /** Observer contracts injected for loading and updating rewards. */
    interface Observers {

        /**
         * Also extending Disposable lets injected instances be added to and removed from the
         * CompositeDisposable.
         */
        interface UpdateRewardsObserver : CompletableObserver, Disposable

        interface GetRewardsObserver : Observer<List<RewardWithPrice>>, Disposable

    }
}
