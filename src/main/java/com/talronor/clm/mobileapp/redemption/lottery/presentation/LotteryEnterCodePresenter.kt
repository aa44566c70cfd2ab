/*
 * Connects the enter-code view to its view model. Button clicks are subscribed at construction and
 * held in disposables. A non-empty code goes to registerCoupon, and each resulting view state
 * reaches onViewStateChanged, which navigates on success before rendering.
 */
package com.talronor.clm.mobileapp.redemption.lottery.presentation

import android.view.View

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.redemption.lottery.LotteryContract

import io.reactivex.rxkotlin.addTo

class LotteryEnterCodePresenter(
    val view: LotteryContract.LotteryEnterCodeView,
    viewModel: LotteryContract.LotteryEnterCodeViewModel,
    uiEventHandler: Architecture.UiEventHandler,
    val router: Architecture.Router
) : BasePresenter<LotteryContract.LotteryEnterCodeViewState, LotteryContract.LotteryEnterCodeViewModel>(viewModel, uiEventHandler), LotteryContract.LotteryEnterCodePresenter {

    init {
        view.enterButtonClicks()
            .subscribe {
                if (view.code.isEmpty()) {
                    // The cast requires the view implementation to be an Android View, and the
                    // snackbar is anchored to it.
                    view.showSnackbar("Code can not be empty", view as View)
                } else {
                    viewModel.registerCoupon(view.code)
                }
            }
            .addTo(disposables)
    }

    override fun onViewStateChanged(state: LotteryContract.LotteryEnterCodeViewState) {

        // succes is nullable, so only an explicit true navigates; null and false just render.
        if (state.succes == true) {
            router.nextScreen()
        }
        view.render(state)
    }
}
