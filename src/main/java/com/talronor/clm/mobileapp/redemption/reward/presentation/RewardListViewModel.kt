/*
 * Loads the rewards of one category with their prices, keeps only those that are mobile visible
 * and in status "A", and publishes them in the view state together with the default currency sign
 * and the renderables. The init block sets the currency sign, runs an unfiltered load, and then
 * runs a new load each time the filter subject emits. Every load removes the previous rewards
 * observer from the disposables, takes a fresh one from the injector and subscribes it, so one
 * rewards stream at a time writes the list. All state changes go through setState with a copy of
 * the current state.
 */
package com.talronor.clm.mobileapp.redemption.reward.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.domain.currency.CurrencyContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMMapperPredicateViewToDataBase
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.talronor.clm.mobileapp.redemption.reward.domain.RewardSearchComponentModel
import com.talronor.clm.mobileapp.redemption.wishlist.WishlistContract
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

open class RewardListViewModel(val app: Application, val category: String = "") : BaseViewModel<RewardContract.RewardListViewState>(app), RewardContract.RewardListViewModel {

    protected val useCase: RewardContract.RewardUseCase = injector(app).instance()
    private val wishlistUseCase: WishlistContract.WishlistUseCase = injector(app).instance()
    private val currencyUseCase: CurrencyContract.CurrencyUseCase = injector(app).instance()

    private val updateRewardsObserver: Observers.UpdateRewardsObserver = injector(app).with(this).instance()
    /**
     * Built with an empty filter list only so the property has a value before the first refresh,
     * which replaces it at once.
     */
    protected var getRewardsObserver: Observers.GetRewardsObserver = injector(app).with(Pair(this, emptyList<CLMFilterPredicate.FilterDataViewInterface>())).instance()

    private var syncState: ApplicationContract.ApplicationState.SyncState = ApplicationContract.ApplicationState.SyncState.SYNCING;
    override val filterPredicate = CLMFilterPredicate()
    override val sortPredicate = CLMSortPredicate()
    protected val mapperPredicate: CLMMapperPredicateViewToDataBase = injector(app).instance()
    /**
     * A BehaviorSubject replays its latest value to a new subscriber, so if it already holds
     * filters, subscribing in init triggers a second, filtered load right after the unfiltered
     * one.
     */
    private val filterDataViews: BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>> = injector(app).instance(tag = RewardSearchComponentModel.COMPONENT_TAG)
    private val parametersRepository: ParametersContract.ParametersRepository = injector(app).instance()
    private val renderable: Observable<List<RewardContract.Renderable>> = injector(app).instance()

    init {
        disposables.add(
            currencyUseCase.getDefaultCurrencySymbol().subscribeWith(ViewModelObserver(this, onNext = { defaultCurrencySign ->
                setState(getState().copy(currencySign = defaultCurrencySign))
            })))

        sort.packagePredicate = Reward.REWARD

        // This first load runs before the filter subscription below, so rewards appear even when
        // no filter has been emitted yet.
        refreshObserverAndGetRewards()

        disposables.add(filterDataViews.subscribeWith(ViewModelObserver(this) { filterHeaderData ->
            refreshObserverAndGetRewards(filterHeaderData)
        }))

        renderable.subscribe {
            setState(getState().copy(renderable = it))
        }.addTo(disposables)
    }

    /**
     * The list is always ordered by reward name, whatever the position; the position is only
     * stored in the state.
     */
    override fun setSelectedSort(position: Int) {
        setState(getState().copy(
            rewardsList = getState().rewardsList.sortedBy { it.reward.name },
            selectedPosition = position
        ))
    }

    override fun onAddToWishlistClicked(reward: Reward) {
        wishlistUseCase.onAddToWishlistClicked(reward)
    }

    override fun getDefaultViewState(): RewardContract.RewardListViewState = RewardContract.RewardListViewState()

    open fun refreshObserverAndGetRewards(filters: List<CLMFilterPredicate.FilterDataViewInterface> = emptyList()) {
        // disposables is a CompositeDisposable, since addTo needs one, so remove also disposes the
        // old observer. Without this, earlier streams would keep overwriting the list with stale
        // filter results.
        disposables.remove(getRewardsObserver)
        getRewardsObserver = injector(app).with(Pair(this, filters)).instance()

        // Falls back to a fixed category code when the parameter or its value is absent.
        val result = parametersRepository.getByCode(Parameter::class.java, "DONATION_REWARD_CATEGORY")?.value ?: "9706001"

        // donation rewards are left out only when a filter predicate is present
        var filterRedemptionablePredicate = mapperPredicate.mapperViewToFilter(filters)
        // A null predicate from the mapper is passed to the use case unchanged, so an unfiltered
        // load does not exclude the donation category.
        if (filterRedemptionablePredicate != null) {
            filterRedemptionablePredicate = mapperPredicate.predicateFactory.and(
                mapperPredicate.predicateFactory.not(mapperPredicate.predicateFactory.equal(Reward.CATEGORY, result)),
                filterRedemptionablePredicate
            )
        }

        // The subscribed observer is the one just created, and it is added to disposables so the
        // next refresh can find and remove it.
        disposables.add(useCase.observeRewardsWithPrice(category, filterRedemptionablePredicate).subscribeWith(getRewardsObserver))
    }

    interface Observers {
        interface UpdateRewardsObserver : CompletableObserver, Disposable

        interface GetRewardsObserver : Observer<List<RewardContract.RewardWithPrice>>, Disposable
    }

    inner class GetRewardsObserver(val filter: List<CLMFilterPredicate.FilterDataViewInterface>) : DisposableObserver<List<RewardContract.RewardWithPrice>>(), Observers.GetRewardsObserver {
        override fun onError(e: Throwable) {
            ClmLogger.log(e.message ?: e.toString())
        }

        override fun onComplete() {
            ClmLogger.log("get rewards completed")
        }

        /**
         * Each emission replaces the whole list rather than merging into it, and rewardsUpdated is
         * set to true on every emission, even if nothing passes the filter.
         */
        override fun onNext(t: List<RewardContract.RewardWithPrice>) {
            val tmpList = mutableListOf<RewardContract.RewardWithPrice>()
            tmpList.addAll(t)
            setState(getState().copy(
                rewardsList = tmpList.filter { rewardWithPrice ->
                    rewardWithPrice.reward.mobileVisible && rewardWithPrice.reward.status == "A"
                },
                rewardsUpdated = true
            ))
        }
    }

    /**
     * Only logs completion or the error message; it changes no state.
     */
    inner class UpdateRewardsObserver : DisposableCompletableObserver(), Observers.UpdateRewardsObserver {
        override fun onError(e: Throwable) {
            ClmLogger.log(e.message ?: e.toString())
        }

        override fun onComplete() {
            ClmLogger.log("update rewards completed")
        }
    }
}
