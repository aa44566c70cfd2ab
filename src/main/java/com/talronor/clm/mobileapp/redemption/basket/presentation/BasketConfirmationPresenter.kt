/*
 * Connects the basket confirmation view to navigation and analytics. View clicks and button
 * callbacks become router routes, and each new BasketSuccessfulTransactionState from the view
 * model is passed to view.render. Screen show and hide events are logged on the lifecycle's
 * ON_START and ON_STOP. The donation and reward flags are read from the view model on each access.
 */
package com.talronor.clm.mobileapp.redemption.basket.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketRoute
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketSuccessfulTransactionState
import com.talronor.clm.mobileapp.redemption.basket.data.Coupon

import io.reactivex.rxkotlin.addTo

class BasketConfirmationPresenter(val view: BasketContract.BasketConfirmationView, viewModel: BasketContract.BasketConfirmationViewModel,
                                  val router: Architecture.Router, uiEventHandler: Architecture.UiEventHandler, private val analytics: ClmAnalytics)
    : BasePresenter<BasketSuccessfulTransactionState, BasketContract.BasketConfirmationViewModel>(viewModel, uiEventHandler), BasketContract.BasketConfirmationPresenter {

    /**
     * These are custom getters, so each read goes to the view model rather than to a stored copy.
     */
    override val donationArgument: Boolean
        get() = viewModel.donationArgument
    override val rewardArgument: Boolean
        get() = viewModel.rewardArgument

    init {
        // The reward click subscription starts at construction and is kept in disposables. Each
        // click opens the checkout route, not the rewards route.
        view.rewardClicks().subscribe {
            router.nextScreen(BasketRoute.BasketCheckoutRoute)
        }.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.BasketConfirmationScreen::class.simpleName)
    }

    override fun onContinueRewardsClicked() {
        router.nextScreen(BasketRoute.BasketRewardsRoute)
    }

    override fun onContinueDonationsClicked() {
        router.nextScreen(BasketRoute.BasketDonationsRoute)
    }

    override fun onContinueAnyClicked() {
        router.nextScreen(BasketRoute.BasketHomeRoute)
    }

    override fun onCouponClicked(coupon: Coupon) {
        // Only the coupon's id is passed in the route.
        router.nextScreen(BasketRoute.BasketCouponRoute(coupon.id))
    }

    override fun onViewStateChanged(state: BasketSuccessfulTransactionState) {
        view.render(state)
    }

    /**
     * Despite its name, this runs on ON_STOP. Each hide event pairs with the show event logged in
     * onStart.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy(){
        analytics.logScreenHideEvent(ClmAnalyticsItemId.BasketConfirmationScreen::class.simpleName)
    }
}
