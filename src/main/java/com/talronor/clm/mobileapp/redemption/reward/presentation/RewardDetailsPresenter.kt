/*
 * Connects the reward details view to its view model. Clicks and lifecycle callbacks become
 * analytics events, view model calls, router steps or navigator screens. Each new view state is
 * passed straight to the view's render. Show and hide events are tied to ON_START and ON_STOP, and
 * both use the reward id from the view model's details arguments, so every start and stop logs a
 * matching pair. Subscriptions made here go into the presenter's disposables.
 */
package com.talronor.clm.mobileapp.redemption.reward.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.data.model.PricePlan
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class RewardDetailsPresenter(val router: Architecture.Router,
                             val view: RewardContract.RewardDetailsView,
                             val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
                             viewModel: RewardContract.RewardDetailsViewModel,
                             val analytics: ClmAnalytics,
                             uiEventHandler: Architecture.UiEventHandler)
    : RewardContract.RewardDetailsPresenter,
        BasePresenter<RewardContract.RewardDetailsViewState, RewardContract.RewardDetailsViewModel>(viewModel, uiEventHandler) {


    init {
        // Every click on the view's right action image steps the router back to the previous
        // screen. The subscription is made once, in init.
        view.rightActionImageClicks()
                .subscribeBy(onNext = {
                    router.previousScreen()
                }).addTo(disposables)
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(
            itemId = ClmAnalyticsItemId.RewardsDetailsScreen::class.simpleName,
            content = viewModel.rewardDetailsArgs.rewardId,
            contentType = ClmAnalytics.ClmAnalyticsContentType.REWARD
        )

        // Comments are reloaded on every ON_START, not just the first one, so they are fetched
        // again whenever the screen comes back into view.
        viewModel.refreshComments()
    }

    override fun addCommentClicked(reward: Reward) {
        analytics.logButtonClickEvent(
            itemId = ClmAnalyticsItemId.RewardsDetailsScreen::class.simpleName + ".addCommentButton"
        )

        // Opens the comment screen with the back stack kept. The argument is the code of the
        // reward held in the view model state.
        navigator.navigate(
            Architecture.Navigator.NavigationScreen(
                RewardCommentScreen.ENTRY,
                Architecture.Navigator.BackstackOption.WITH,
                Architecture.Navigator.TransistionOption.DEFAULT
            ), viewModel.state.reward.code)
    }

    override fun onAddToCard() {
        // Adding to the basket needs a selected price plan. With none, the view is asked to prompt
        // for one, and nothing is logged or added.
        if(viewModel.state.activePricePlan != null) {
            analytics.logButtonClickEvent(
                itemId = ClmAnalyticsItemId.RewardsDetailsScreen::class.simpleName + ".addBasketButton"
            )

            viewModel.addToBasket()
        } else {
            view.renderCheckPricePlan()
        }
    }

    override fun onChangePricePlanClicked(pricePlan: PricePlan) {
        viewModel.onChangePricePlanClicked( pricePlan )
    }

    override fun onAddToWishlistClicked() {
        analytics.logButtonClickEvent(
            itemId = ClmAnalyticsItemId.RewardsDetailsScreen::class.simpleName + ".addToWishlistButton",
            content = viewModel.rewardDetailsArgs.rewardId,
            contentType = ClmAnalytics.ClmAnalyticsContentType.REWARD
        )

        viewModel.onAddToWishlistClicked()
    }

    /**
     * Forward moves to other screens go through the router with route objects. The comment screen
     * and the price plan dialog go through the navigator instead.
     */
    override fun goToBasket() {
        router.nextScreen(RewardContract.RewardDetailsRoute.RewardToBasketCheckoutRoute)
    }

    override fun showPriceplanDialog(instance: DynamicPriceplanDialog) {
        navigator.showCLMDialog(instance)
    }

    /**
     * Only forwards the four values; any change to the presets happens in the view model's
     * onUpdatePricePlan.
     */
    override fun updateCustomerDynamicPricePlanPresets(rewardCode: String, pricePlanCode: String, price: Double, points: Long) {
        viewModel.onUpdatePricePlan(rewardCode, pricePlanCode, price, points)
    }

    override fun onViewStateChanged(state: RewardContract.RewardDetailsViewState) {
        view.render(state)
    }

    override fun toRewardDetails(code: String, goBackToBasket: Boolean) {
        // The code and goBackToBasket flag are wrapped in details arguments inside a
        // RewardMoreDetailsRoute for the next details screen.
        router.nextScreen(RewardContract.RewardDetailsRoute.RewardMoreDetailsRoute(RewardContract.RewardDetailsArgs(code, goBackToBasket)))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(
            itemId = ClmAnalyticsItemId.RewardsDetailsScreen::class.simpleName,
            content = viewModel.rewardDetailsArgs.rewardId,
            contentType = ClmAnalytics.ClmAnalyticsContentType.REWARD
        )
    }
}
