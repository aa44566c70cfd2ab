/*
 * Loads lotteries for the list screen. On creation it starts a refresh through the injected use
 * case and subscribes to the lottery stream. Both subscriptions are added to disposables. Each
 * emitted list replaces the first two state properties by position, active lotteries first. For
 * example, a list with two active lotteries and one other puts two in the first property and one
 * in the second.
 */
package com.talronor.clm.mobileapp.redemption.lottery.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.redemption.lottery.LotteryContract
import com.talronor.clm.mobileapp.redemption.lottery.data.model.Lottery
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class LotteriesListViewModel(app: Application) : BaseViewModel<LotteryContract.LotteriesListViewState>(app), LotteryContract.LotteriesListViewModel {
	private val useCase: LotteryContract.LotteryUseCase = app.injector().instance()

	init {
		// This refresh only reports completion or error to ViewModelCompletableObserver; the
		// lotteries themselves reach the state through the getLotteries stream.
		useCase.updateLotteries()
			.subscribeWith(ViewModelCompletableObserver(this))
			.addTo(disposables)

		// Splits the lotteries into the active tab and the archive tab
		useCase.getLotteries()
			.subscribeWith(ViewModelObserver(this, onNext = { list ->
				setState(getState().copy(list.filter { it.status == Lottery.STATUS_ACTIVE }, list.filter { it.status != Lottery.STATUS_ACTIVE }))
			}))
			.addTo(disposables)
	}

	override fun getDefaultViewState() = LotteryContract.LotteriesListViewState()
}
