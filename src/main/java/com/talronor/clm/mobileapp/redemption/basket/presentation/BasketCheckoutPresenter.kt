/*
 * Drives the basket checkout screen by turning user actions into view-model updates, router
 * navigation and analytics events, and re-rendering the view on each new view state. Checkout
 * clicks arrive as a stream subscribed in init, while the other actions come in as contract
 * callbacks. Lifecycle callbacks on start and stop log the screen's show and hide events. Leaving
 * for the rewards or donations screens, or going back, first clears the view model's external
 * field.
 */
package com.talronor.clm.mobileapp.redemption.basket.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.talronor.clm.mobileapp.redemption.basket.data.BasketItem
import com.talronor.clm.mobileapp.redemption.reward.RewardContract

import io.reactivex.rxkotlin.addTo

open class BasketCheckoutPresenter(
    val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    val view: BasketContract.BasketCheckoutView,
    val router: Architecture.Router,
    viewModel: BasketContract.BasketCheckoutViewModel,
    uiEventHandler: Architecture.UiEventHandler,
    private val analytics: ClmAnalytics
) : BasePresenter<BasketContract.BasketCheckoutViewState, BasketContract.BasketCheckoutViewModel>(
    viewModel,
    uiEventHandler
), BasketContract.BasketCheckoutPresenter {

    init {
        // Subscribed once at construction and added to the inherited disposables, which then
        // govern how long the subscription lives.
        view.checkoutClicks()
            .subscribe {
                analytics.logButtonClickEvent("${ClmAnalyticsItemId.BasketCheckoutScreen::class.simpleName}.checkoutButton")
                onCheckoutClicked()
            }
            .addTo(this.disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.BasketCheckoutScreen::class.simpleName)
    }

    open fun onCheckoutClicked() {
        // Checkout needs at least one item with a positive quantity. For example, quantities 0 and
        // 0 show the empty-basket message, while 0 and 2 route to the summary. An empty list also
        // counts as empty.
        when (viewModel.state.basketItems.none { it.quantity > 0 }) {
            true -> view.showEmptyBasketMessage()
            false -> router.nextScreen(BasketContract.BasketRoute.BasketSummaryRoute)
        }
    }

    override fun onQuantityChanged(item: BasketItem, quantity: Int) {
        viewModel.changeQuantity(item, quantity)
    }

    override fun onRewardsTitleClicked() {
        analytics.logButtonClickEvent("${ClmAnalyticsItemId.BasketCheckoutScreen::class.simpleName}.rewardsButton")
        // Cleared before navigating away, the same order as in onDonationsTitleClicked and onBack.
        viewModel.clearExternalField()
        router.nextScreen(BasketContract.BasketRoute.BasketRewardsRoute)
    }

    override fun onDonationsTitleClicked() {
        analytics.logButtonClickEvent("${ClmAnalyticsItemId.BasketCheckoutScreen::class.simpleName}.donationsButton")
        viewModel.clearExternalField()
        router.nextScreen(BasketContract.BasketRoute.BasketDonationsRoute)
    }

    override fun onBack() {
        viewModel.clearExternalField()
        router.previousScreen()
    }

    override fun onChangePromoPressed(code: String) {
        analytics.logButtonClickEvent("${ClmAnalyticsItemId.BasketCheckoutScreen::class.simpleName}.changePromoButton")
        // Passes the current code into the route, whereas onPromoClicked builds the route with no
        // argument.
        router.nextScreen(BasketContract.BasketRoute.BasketPromoCodeRoute(code))
    }

    override fun onRewardClicked(code: String) {
        router.nextScreen(
            BasketContract.BasketRoute.BasketRewardDetailsRoute(
                RewardContract.RewardDetailsArgs(
                    code,
                    true
                )
            )
        )
    }

    override fun onMoveToWishlistClicked(item: BasketItem) {
        // Unlike the other clicks, this event also carries the reward code, which is null when the
        // item has no reward, and the wishlist content type.
        analytics.logButtonClickEvent(
            "${ClmAnalyticsItemId.BasketCheckoutScreen::class.simpleName}.addToWishlistButton",
            item.reward?.code,
            ClmAnalytics.ClmAnalyticsContentType.WISHLIST
        )
        viewModel.addItemToWishlist(item)
    }

    override fun onDeleteClicked(item: BasketItem) {
        analytics.logButtonClickEvent("${ClmAnalyticsItemId.BasketCheckoutScreen::class.simpleName}.deleteButton")
        viewModel.deleteItem(item)
    }

    override fun onPromoClicked() {
        analytics.logButtonClickEvent("${ClmAnalyticsItemId.BasketCheckoutScreen::class.simpleName}.promoButton")
        router.nextScreen(BasketContract.BasketRoute.BasketPromoCodeRoute())
    }

    override fun onClearAllItems() {
        viewModel.clearAllItems()
    }

    /**
     * Despite its name, this runs on ON_STOP, pairing the hide event with the show event logged in
     * onStart.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.BasketCheckoutScreen::class.simpleName)
    }

    override fun onViewStateChanged(state: BasketContract.BasketCheckoutViewState) {
        // The base presenter handles the state first, and then the view renders it.
        super.onViewStateChanged(state)
        view.render(state)
    }
}
