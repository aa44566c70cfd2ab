/*
 * Presenter for the lottery details screen. On construction it collapses the toolbar and
 * subscribes to two view click streams. The right action image returns to the previous screen, and
 * the enter code button moves to the next screen with the view model's lotteryId. Both
 * subscriptions go into disposables. Every view state change is passed to the view for rendering.
 */
package com.talronor.clm.mobileapp.redemption.lottery.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.redemption.lottery.LotteryContract
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class LotteryDetailsPresenter(
	val router: Architecture.Router,
	val view: LotteryContract.LotteryDetailsView,
	val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
	viewModel: LotteryContract.LotteryDetailsViewModel,
	uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<LotteryContract.LotteryDetailsViewState, LotteryContract.LotteryDetailsViewModel>(viewModel, uiEventHandler),
	LotteryContract.LotteryDetailsPresenter {
	init {
		view.setCollapsedToolbar()
		view.rightActionImageClicks()
			.subscribeBy {
				router.previousScreen()
			}
			.addTo(disposables)

		view.enterCodeButtonClicks()
			.subscribeBy {
				// lotteryId is read at click time, so the value current at that moment is sent to
				// the router.
				router.nextScreen(viewModel.lotteryId)
			}
			.addTo(disposables)
	}

	override fun onViewStateChanged(state: LotteryContract.LotteryDetailsViewState) {
		view.render(state)
	}
}
