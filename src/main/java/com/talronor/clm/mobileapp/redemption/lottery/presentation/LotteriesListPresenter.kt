/*
 * Connects the lotteries list view to its view model: the base presenter delivers view states,
 * which are handed straight to the view for rendering, and item taps become navigation.
 */
package com.talronor.clm.mobileapp.redemption.lottery.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.redemption.lottery.LotteryContract

class LotteriesListPresenter(val view: LotteryContract.LotteriesListView,
                             val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
                             viewModel: LotteryContract.LotteriesListViewModel,
                             uiEventHandler: Architecture.UiEventHandler,
                             val router: Architecture.Router)
    : BasePresenter<LotteryContract.LotteriesListViewState, LotteryContract.LotteriesListViewModel>(viewModel, uiEventHandler), LotteryContract.LotteriesListPresenter {

    override fun toDetails(code: String) {
        // The lottery code is the only data passed on to the next screen.
        router.nextScreen(code)
    }

    override fun onViewStateChanged(state: LotteryContract.LotteriesListViewState) {
        view.render(state)
    }
}
