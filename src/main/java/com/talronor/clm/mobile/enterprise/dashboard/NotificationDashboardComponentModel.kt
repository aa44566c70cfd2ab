/*
 * Turns the stream of basket item counts into a notification state for the dashboard. Each emitted
 * count maps to one of the two states and is passed to a DashboardComponentObserver bound to this
 * model. The subscription is added to the inherited disposables.
 */
package com.talronor.clm.mobile.enterprise.dashboard

import com.talronor.clm.mobile.enterprise.dashboard.NotificationDashboardComponentController.Companion.NotificationComponentState
import com.talronor.clm.mobile.enterprise.dashboard.NotificationDashboardComponentController.Companion.NotificationComponentState.REWARD_NOTIFICATION
import com.talronor.clm.mobile.enterprise.dashboard.NotificationDashboardComponentController.Companion.NotificationComponentState.UNFINISHED_BASKET_NOTIFICATION
import com.talronor.clm.mobileapp.core.presentation.dashboard.BaseDashboardComponentModel
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentObserver
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import io.reactivex.rxkotlin.addTo

class NotificationDashboardComponentModel(private val basketUseCase: BasketContract.BasketUseCase) :
    BaseDashboardComponentModel<NotificationComponentState>() {

    override fun runTasks() {
        // A count of 3 gives UNFINISHED_BASKET_NOTIFICATION, while 0 or less gives
        // REWARD_NOTIFICATION; each call to runTasks adds another subscription.
        basketUseCase.observeBasketItemsCount()
            .map { if (it > 0) UNFINISHED_BASKET_NOTIFICATION else REWARD_NOTIFICATION }
            .subscribeWith(DashboardComponentObserver(this))
            .addTo(disposables)
    }
}
