/*
 * Builds and updates the state for one reward's details screen from the arguments passed in.
 * Construction runs runTasks, which starts several independent Rx streams: reward refresh and
 * donation check, reward with currency and related rewards, basket count, and three channel
 * parameters. Each stream writes into the shared state through setState(state.copy(...)), so each
 * one changes only its own fields. All subscriptions go into disposables. The public methods
 * handle later user actions: switching the price plan, adding to the wishlist or basket, and
 * loading comments.
 */
package com.talronor.clm.mobileapp.redemption.reward.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.domain.currency.CurrencyContract
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.data.model.PricePlan
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.talronor.clm.mobileapp.redemption.reward.data.model.RewardCategory
import com.talronor.clm.mobileapp.redemption.wishlist.WishlistContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

open class RewardDetailsViewModel(
        app: Application,
        override val rewardDetailsArgs: RewardContract.RewardDetailsArgs
) : BaseViewModel<RewardContract.RewardDetailsViewState>(app), RewardContract.RewardDetailsViewModel {

    /**
     * Kotlin runs property initializers and init blocks in the order they are written, so these
     * injected fields must stay above the init block, or runTasks would read them before they are
     * assigned.
     */
    private val useCase: RewardContract.RewardUseCase = app.injector().instance()
    private val basketUseCase: BasketContract.BasketUseCase = app.injector().instance()
    private val wishlistUseCase: WishlistContract.WishlistUseCase = app.injector().instance()
    private val currencyUseCase: CurrencyContract.CurrencyUseCase = app.injector().instance()
    private val userUseCase: UserContract.UserUseCase = app.injector().instance()
    /**
     * Protected rather than private, so subclasses of this open class can read further parameters.
     */
    protected val parametersUseCase: ParametersContract.ParametersUseCase = app.injector().instance()

    override fun getDefaultViewState(): RewardContract.RewardDetailsViewState =
        RewardContract.RewardDetailsViewState()

    init {
        runTasks()
    }

    private fun runTasks() {
        // Seeds the state from the arguments and the login status before any async result arrives.
        // The isDonation flag set here can later be overwritten by the category check below.
        setState(state.copy(isLoggedIn = userUseCase.isLoggedIn(), goBackToBasket = rewardDetailsArgs.goBackToBasket, isDonation = rewardDetailsArgs.isDonation))

        // Reads the details only after updateRewardDetails completes. Then, for each reward
        // emitted, it fetches the donation-category parameter and subscribes to it again, adding a
        // new subscription to disposables each time.
        useCase.updateRewardDetails(rewardDetailsArgs.rewardId)
                .subscribeWith(ViewModelCompletableObserver(this, onComplete = {
                    useCase.getRewardDetails(rewardDetailsArgs.rewardId)
                            .subscribeWith(ViewModelObserver(this, onNext = { reward ->
                                setState(state.copy(reward = reward))

                                parametersUseCase.getParameter("DONATION_REWARD_CATEGORY").subscribeWith(ViewModelObserver(this, onNext = { parameter ->
                                    parameter.value?.let {
                                        // Compares the parameter value with the reward's category.
                                        // For example, if both are "D1", isDonation becomes true.
                                        // If the parameter has no value, the flag from the
                                        // arguments is kept.
                                        if (it.value == reward.category) {
                                            setState(state.copy(isDonation = true))
                                        } else {
                                            setState(state.copy(isDonation = false))
                                        }
                                    }
                                })).addTo(disposables)
                            }))
                            .addTo(disposables)
                }))
                .addTo(disposables)

        // Runs at the same time as the refresh chain above and does not wait for
        // updateRewardDetails. zip emits only once both sources have emitted, pairing the nth
        // reward with the nth currency symbol.
        Observable.zip(
                useCase.getRewardDetails(rewardDetailsArgs.rewardId),
                currencyUseCase.getDefaultCurrencySymbol(),
                BiFunction { reward: Reward, defaultCurrencySign: String -> reward to defaultCurrencySign })
                .flatMap {
                    // This state update is a side effect inside flatMap. The reward and currency
                    // show on screen before the related rewards and category arrive.
                    setState(state.copy(reward = it.first, defaultCurrencySign = it.second))
                    // flatMap starts a new inner zip for every reward emitted. Results from all
                    // inner streams reach the observer below, and the current reward is excluded
                    // from its own related list.
                    Observable.zip(
                            useCase.getSameCategoryRewards(it.first.category, rewardDetailsArgs.rewardId),
                            useCase.getRewardCategory(it.first.category),
                            BiFunction { sameCategoryRewards: List<Reward>, rewardCategory: RewardCategory -> Pair(sameCategoryRewards, rewardCategory) }
                    )
                }
                .subscribeWith(ViewModelObserver(this, onNext = { pair ->
                    // Skip rewards whose code already appeared earlier in the related rewards
                    val filteredRewards = pair.first
                            .distinctBy { reward -> reward.code }

                    setState(state.copy(rewardCategory = pair.second, relatedRewards = filteredRewards))
                }))
                .addTo(disposables)

        // Keeps the basket badge count live for as long as the view model lives.
        basketUseCase.observeBasketItemsCount()
                .subscribeWith(ViewModelObserver(this, onNext = { setState(state.copy(amountItemAddedToBasket = it)) }))
                .addTo(disposables)

        // The parameter is a comma-separated list with no trimming. For example, "APP,WEB" gives
        // ["APP", "WEB"], but "APP, WEB" keeps a leading space on " WEB".
        parametersUseCase.getParameter("MOBILE_REWARDS_VIEW_CHANNELS").subscribeWith(ViewModelObserver(this, onNext = { parameter ->
            parameter.value?.let { setState(state.copy(visiblePricePlanChannels = it.value.split(","))) }
        }))
                .addTo(disposables)
        parametersUseCase.getParameter("MOBILE_REWARDS_ORDER_CHANNELS").subscribeWith(ViewModelObserver(this, onNext = { parameter ->
            parameter.value?.let { setState(state.copy(possibleOrderPricePlanChannels = it.value.split(","))) }
        }))
                .addTo(disposables)
        // Stored as the raw string, unlike the two channel lists above, which are split.
        parametersUseCase.getParameter("MOBILE_REWARDS_CHANNELS_EXPOSURE").subscribeWith(ViewModelObserver(this, onNext = { parameter ->
            parameter.value?.let { setState(state.copy(pricePlanVisibilityNumber = it.value)) }
        }))
                .addTo(disposables)
    }

    /**
     * Not called from init, so comments load only when a caller invokes this method. Each call
     * adds another subscription.
     */
    override fun refreshComments() {
        useCase.getRewardComments(rewardDetailsArgs.rewardId)
                .subscribeWith(ViewModelObserver(this, onNext = { comments -> setState(state.copy(rewardComments = comments)) }))
                .addTo(disposables)
    }

    /**
     * Only changes the local selection. Nothing is sent to the use case.
     */
    override fun onChangePricePlanClicked(pricePlan: PricePlan) {
        setState(state.copy(activePricePlan = pricePlan))
    }

    /**
     * Replaces the active plan with whatever the use case returns. It does not use the values
     * passed in directly.
     */
    override fun onUpdatePricePlan(rewardCode: String, pricePlanCode: String, price: Double, points: Long) {
        useCase.updateLocalPricePlan(rewardCode, pricePlanCode, price, points)
                .subscribeBy(onSuccess = { pricePlan -> setState(state.copy(activePricePlan = pricePlan)) })
                .addTo(disposables)
    }

    /**
     * Passes whatever reward the state holds at click time.
     */
    override fun onAddToWishlistClicked() {
        wishlistUseCase.onAddToWishlistClicked(state.reward)
    }

    override fun getItemsInBasket() = useCase.getItemsInBasket()

    /**
     * Does nothing when no price plan has been chosen. The callback marks the item as added and
     * re-reads the basket count synchronously through getItemsInBasket.
     */
    override fun addToBasket() {
        state.activePricePlan?.let {
            basketUseCase.addToBasket(state.reward, it.code) { setState(state.copy(showItemAddedToBasket = true, amountItemAddedToBasket = getItemsInBasket())) }
                    .subscribeWith(ViewModelCompletableObserver(this, onComplete = {}))
                    .addTo(disposables)
        }
    }
}
