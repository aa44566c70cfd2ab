/*
 * Presents the rewards catalogue to the app by combining reads from a rewards repository with
 * refresh operations that fetch remote data and write it to local storage. Read methods return
 * streams straight from the repository, and reward streams copy each reward's price plans into its
 * customer-available price plans on every emission. Update methods fetch, save, then pass the
 * resulting Completable through synchronization, error and network-state transformers, in that
 * order. observeRewardsWithPrice joins active rewards with the default currency symbol and two
 * channel parameters to pick one display price per reward.
 */
package com.talronor.clm.mobileapp.redemption.reward.domain

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.Comment
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.domain.currency.CurrencyContract
import com.talronor.clm.mobileapp.core.domain.filters.ActiveDateRangeFilter
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.redemption.basket.data.BasketItem
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.data.model.PricePlan
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.talronor.clm.mobileapp.redemption.reward.data.model.RewardCategory
import com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RelatedRewardsImpl
import com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardCategoryImpl
import com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardReview
import com.talronor.clm.mobileapp.redemption.reward.presentation.Price
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function4
import java.util.concurrent.TimeUnit

/**
 * Open, so subclasses can reuse the protected collaborators below; scheduling and network state
 * are also handed to the UseCase base class.
 */
open class RewardUseCase(
    errorHandler: Architecture.ErrorHandler,
    repository: RewardContract.RewardsRepository,
    currencyUseCase: CurrencyContract.CurrencyUseCase,
    parametersUseCase: ParametersContract.ParametersUseCase,
    internetNetworkState: ApplicationContract.ApplicationState,
    schedulerApplier: Architecture.SchedulerApplier,
    synchronizationUseCase: DataSynchronizationContract.DataSynchronizationManager,
    private val dateFormatter: ClmDateFormatter,
    predicateFactory: PredicateFactory)
    : RewardContract.RewardUseCase,
    UseCase(schedulerApplier, internetNetworkState) {

    /**
     * The constructor parameters are kept as protected properties so that subclasses can build
     * their own pipelines from the same repository and transformers.
     */
    protected val errorHandler: Architecture.ErrorHandler = errorHandler
    protected val repository: RewardContract.RewardsRepository = repository
    protected val currencyUseCase: CurrencyContract.CurrencyUseCase = currencyUseCase
    protected val parametersUseCase: ParametersContract.ParametersUseCase = parametersUseCase
    protected val internetNetworkState: ApplicationContract.ApplicationState = internetNetworkState
    protected val synchronizationUseCase: DataSynchronizationContract.DataSynchronizationManager = synchronizationUseCase
    protected val predicateFactory: PredicateFactory = predicateFactory

    override fun updateLocalPricePlan(rewardCode: String, pricePlanCode: String, price : Double, points : Long) : Single<PricePlan> {
        return repository.updateLocalPricePlan(rewardCode, pricePlanCode, price, points)
    }

    /**
     * Loads every BasketItem through the local-repository view of the repository just to count
     * them, so an empty basket returns 0.
     */
    override fun getItemsInBasket() : Int {
        val list : List<BasketItem> = (repository as Architecture.LocalRepository).getList(BasketItem::class.java)
        return list.size
    }

    /**
     * The error handler is composed first, then the scheduler transformers, then the network-state
     * transformer, so each one wraps everything composed before it.
     */
    override fun sendReview(code: String, rewardReview: RewardReview): Completable =
        repository.sendReview(code, rewardReview)
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
            .compose(internetNetworkState.handleOnSyncCompletable())

    override fun getRewardComments(idReward: String): Observable<List<Comment>> {
        return this.repository.getRewardComments(idReward)
            .toObservable()
    }

    override fun getRewardAttributes() : Single<List<Attribute>> {
        return this.repository.getRewardAttributes()
    }

    override fun getRewardDetails(code: String): Observable<Reward> {
        return this.repository.getRewardDetails(code)
            .doOnNext {
                // Runs for every emission, so a reward re-emitted by the repository gets its
                // available plans reassigned each time.
                setActivePricePlans(it)
            }
    }

    override fun getRewardsCategory(): Observable<List<RewardCategory>> {
        return this.repository.getRewardsCategory()
    }

    override fun getRewardCategory(category: String): Observable<RewardCategory> {
        // An empty category name skips the repository and emits a single blank RewardCategoryImpl.
        return if (category.isNotEmpty()) this.repository.getRewardCategory(category)
        else Observable.just(RewardCategoryImpl())
    }

    override fun getActiveRewards(filterPredicate: Predicate?, category: String): Observable<List<Reward>> {
        // The date-range filter wraps the caller's predicate, so rewards are limited to active
        // dates and also to filterPredicate when it is given.
        return repository.getRewards(ActiveDateRangeFilter.create(Reward.FIELD_START_DATE, Reward.FIELD_END_DATE, filterPredicate, predicateFactory), category)
            .doOnNext { rewards ->
                rewards.forEach {
                    // Only after this step does each reward carry its available price plans;
                    // debounce then drops any list followed by another within 500 ms, and
                    // observeOn delivers the rest on the Android main thread.
                    setActivePricePlans(it)
                }
            }
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getSameCategoryRewards(category: String, excludedRewardId: String?): Observable<List<Reward>> {
        // A null excludedRewardId passes a null predicate; otherwise rewards whose code equals it
        // are excluded with NOT(CODE == id). An empty category yields an empty list without a
        // query.
        return if (category.isNotEmpty()) repository.getRewards(
            excludedRewardId?.let { predicateFactory.not(predicateFactory.equal(Reward.CODE,
                it
            )) },
            category)
        else Observable.just(emptyList())
    }

    override fun getRelatedRewards(idReward: String): Observable<List<Reward>> {
        return this.repository.getRelatedRewards(idReward)
    }

    /**
     * Fetched categories replace the local set: deleteNotExistingInAndSave runs inside
     * doOnSuccess, before the list is dropped by toCompletable.
     */
    override fun updateRewardsCategory(): Completable {
        return this.repository.fetchRewardCategories()
            .doOnSuccess {
                (this.repository as Architecture.LocalRepository).deleteNotExistingInAndSave(it, RewardCategory::class.java)
            }
            .toCompletable()
            .compose(synchronizationUseCase.checkIfNeeded(RewardCategory::class.java))
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(internetNetworkState.handleOnSyncCompletable())
    }

    override fun updateRelatedRewards(idReward: String): Completable {
        return this.repository.fetchRelatedRewards(idReward)
            .doOnSuccess { rewards ->
                this.repository.saveIfNotExist(rewards)
                // The fetched rewards are saved only when missing, then one RelatedRewardsImpl
                // keyed by idReward stores their codes in the fetched order.
                this.repository.save(RelatedRewardsImpl(idReward).apply { relatedRewardsIds = rewards.map { it.code } })
            }
            .toCompletable()
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(internetNetworkState.handleOnSyncCompletable())
    }

    /**
     * observeOn comes before doOnSuccess, so the channel step and the local replace-and-save run
     * on the main thread; the list is only turned into a Completable after the sync check and
     * error handler.
     */
    override fun updateRewards(category: String?): Completable{
        return this.repository.fetchRewards(category)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    it.forEach {
                        filterMobilePermittedChannels(it)
                    }
                    (this.repository as Architecture.LocalRepository).deleteNotExistingInAndSave(it, Reward::class.java)
                }
            .compose(synchronizationUseCase.checkIfNeededSingle(Reward::class.java))
            .compose(errorHandler.handleSingleError<List<Reward>>())
            .toCompletable()
            .compose(internetNetworkState.handleOnSyncCompletable())
    }

    /**
     * The single fetched reward is saved as fetched, with no removal of stale records, unlike
     * updateRewards.
     */
    override fun updateRewardDetails(idReward: String): Completable {
        return this.repository.fetchRewardDetails(idReward)
                .doOnSuccess {
                    filterMobilePermittedChannels(it)
                    repository.save(it) }
                .toCompletable()
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(internetNetworkState.handleOnSyncCompletable())
    }


    /**
     * combineLatest emits only once all four sources have emitted, and again whenever any of them
     * emits, rebuilding the whole price list each time.
     */
    override fun observeRewardsWithPrice(category: String, filterPredicate: Predicate?): Observable<List<RewardContract.RewardWithPrice>> {

        return Observable.combineLatest(
            getActiveRewards(filterPredicate, category),
            currencyUseCase.getDefaultCurrencySymbol(),
            parametersUseCase.getParameter("MOBILE_REWARDS_VIEW_CHANNELS"),
            parametersUseCase.getParameter("MOBILE_REWARDS_CHANNELS_EXPOSURE"),
            Function4 { rewardList, mainCurrencySymbol, visibleChannelsParam, visibleChannelsNumberParam ->
                val result = ArrayList<RewardContract.RewardWithPrice>()
                rewardList.forEach {
                    // The view-channels parameter is a comma-separated priority list; for example
                    // "WEB,MOBILE" becomes ["WEB", "MOBILE"], and a missing value gives no
                    // channels.
                    val visibleChannels = visibleChannelsParam.value?.value?.split(",") ?: emptyList()
                    val visibleChannelsNumber : String? = visibleChannelsNumberParam.value?.value

                    var iconVisible = false
                    var mainPrice : RewardContract.RewardWithPrice

                    // A missing exposure value or the string "0" turns off prices, and every
                    // reward gets an empty Price.
                    if(visibleChannelsNumber != null && visibleChannelsNumber != "0"){
                        // Find the first visible channel that is used by the price plans
                        val mainChannel : String? = visibleChannels.firstOrNull{ visibleChannelsItem ->
                            it.pricePlans.filter{pricePlan -> pricePlan.channel != null  }.map{pricePlan -> pricePlan.channel!!}.contains(visibleChannelsItem)
                        }

                        // Price plans of the main channel without money; if none, all price plans of the main channel
                        var mainChannelPricePlans = it.pricePlans.filter{pricePlan -> pricePlan.channel == mainChannel  && (pricePlan.money == null || pricePlan.money == 0.0)}.sortedBy { pricePlan -> pricePlan.points }
                        // For example, MOBILE plans A (money 0, points 500) and B (money 10,
                        // points 200) give [A] here. This fallback to all MOBILE plans, sorted by
                        // points to [B, A], runs only when no points-only plan exists. When no
                        // visible channel matches, mainChannel is null, so these filters keep the
                        // plans with a null channel.
                        if (mainChannelPricePlans.isEmpty()) {
                            mainChannelPricePlans = it.pricePlans.filter{pricePlan -> pricePlan.channel == mainChannel}.sortedBy { pricePlan -> pricePlan.points }
                        }

                        // Reached when the main channel has no plans at all, so the reward is
                        // shown with an empty price.
                        if (mainChannelPricePlans.isEmpty()) {
                            mainPrice = RewardContract.RewardWithPrice(it, Price(""))
                        }else{
                            // Prefer the first non-dynamic price plan
                            val mixedMainPrice = mainChannelPricePlans.firstOrNull { !it.isDynamicPricePlan }
                            // The first non-dynamic plan in points order supplies both prices:
                            // points labelled with pointTypeName, and money with the default
                            // currency symbol.
                            if (mixedMainPrice != null) {
                                // The icon is shown when pointTypeName is blank. The money price
                                // here carries the default currency symbol.
                                if(mixedMainPrice.pointTypeName.isEmpty()){
                                    iconVisible = true
                                }
                                mainPrice = RewardContract.RewardWithPrice(it, Price(mixedMainPrice.pointsString(), mixedMainPrice.pointTypeName, iconVisible), Price(mixedMainPrice.moneyString(), mainCurrencySymbol))
                            }else {
                                // Look for a non-dynamic price plan without a point type
                                val pricePlanWithoutPointType = mainChannelPricePlans.firstOrNull { it.pointType.isEmpty() && !it.isDynamicPricePlan }
                                // This branch is reached only when every plan is dynamic. The
                                // condition also requires a non-dynamic plan, so the first plan of
                                // the sorted list is the one that is used.
                                if(pricePlanWithoutPointType != null){
                                    val price = pricePlanWithoutPointType.points?.toString() ?: ""
                                    mainPrice = RewardContract.RewardWithPrice(it, Price(price, pricePlanWithoutPointType.pointTypeName, false))
                                }else{
                                    // Use the first price plan of the sorted list
                                    if(mainChannelPricePlans[0].pointType.isEmpty()){
                                        iconVisible = true
                                    }
                                    mainPrice = RewardContract.RewardWithPrice(it, Price(mainChannelPricePlans[0].pointsString(), mainChannelPricePlans[0].pointType, iconVisible), Price(mainChannelPricePlans[0].moneyString(), mainCurrencySymbol))
                                }
                            }
                        }
                    }else{
                        mainPrice = RewardContract.RewardWithPrice(it, Price(""))
                    }
                    // One entry is added per reward in the incoming order, so the result has the
                    // same size and order as the reward list.
                    result.add(mainPrice)
                }
                result
            })
    }

    override fun getRewardOrders(pricePlanList: List<String>): Single<List<Reward>> {
            // Rewards are matched when any of their price plans has a code in the list; an empty
            // list emits an empty result without querying.
            if (pricePlanList.isNotEmpty()) {
                return this.repository.getRewardsSingle(predicateFactory.`in`("pricePlans.code", pricePlanList.toList()))
            } else {
                return Single.just(emptyList())
            }
    }

    /**
     * Assigns the same list reference, so customerAvailablePricePlans and pricePlans refer to one
     * list.
     */
    private fun setActivePricePlans(reward: Reward) {
        reward.customerAvailablePricePlans = reward.pricePlans
    }

    // Keeps all price plans; no channel filtering is applied
    protected fun filterMobilePermittedChannels(reward : Reward){ reward.pricePlans = reward.pricePlans }

    /**
     * Passes null to the formatter and returns whatever string it builds from that.
     */
    private fun getCurrentDateInApiFormat(): String {
        return dateFormatter.parseAndSerializeDate(null)
    }


}
