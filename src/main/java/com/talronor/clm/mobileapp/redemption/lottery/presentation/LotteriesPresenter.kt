/*
 * Presenter for the lotteries screen that only passes the view model and UI event handler to
 * BasePresenter. It keeps the view and navigator as properties and adds no behaviour of its own.
 */
package com.talronor.clm.mobileapp.redemption.lottery.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.redemption.lottery.LotteryContract

class LotteriesPresenter(
	val view: LotteryContract.LotteriesView,
	val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
	viewModel: LotteryContract.LotteriesViewModel,
	uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<LotteryContract.LotteriesListViewState, LotteryContract.LotteriesViewModel>(viewModel, uiEventHandler), LotteryContract.LotteriesPresenter
