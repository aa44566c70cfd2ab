/*
 * View model for the lotteries container screen that loads nothing itself and starts from a
 * LotteriesListViewState built with default arguments.
 */
package com.talronor.clm.mobileapp.redemption.lottery.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.redemption.lottery.LotteryContract

class LotteriesViewModel(app: Application) : BaseViewModel<LotteryContract.LotteriesListViewState>(app), LotteryContract.LotteriesViewModel {

	override fun getDefaultViewState() = LotteryContract.LotteriesListViewState()
}
