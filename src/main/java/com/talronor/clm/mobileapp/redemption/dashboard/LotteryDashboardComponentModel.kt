/*
 * Feeds the lottery card. runTasks starts a refresh of lottery data and, as a separate
 * subscription, streams the stored lotteries, reduced to one item per emission, into the component
 * observer.
 */
package com.talronor.clm.mobileapp.redemption.dashboard

import com.talronor.clm.mobileapp.core.presentation.dashboard.BaseDashboardComponentModel
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.redemption.lottery.LotteryContract
import com.talronor.clm.mobileapp.redemption.lottery.data.model.Lottery
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class LotteryDashboardComponentModel(val useCase: LotteryContract.LotteryUseCase) :
    BaseDashboardComponentModel<Lottery>() {

    private val TAG = "LotteryDashboardComponentModel"

    override fun runTasks() {
        // Refresh errors are only logged, with fixed text when the throwable has no message; the
        // card keeps showing whatever getLotteries emits.
        useCase.updateLotteries()
            .subscribeBy(onError = { ClmLogger.log(it.message ?: "error updating lotteries") })
            .addTo(disposables)

        useCase.getLotteries()
            .map { if (it.isNotEmpty()) it[0] else LotteryDashboardComponentController.NO_LOTTERIES_ITEM }
            .subscribeWith(DashboardComponentObserver(this))
            .addTo(disposables)
    }
}
