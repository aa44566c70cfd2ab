/*
 * Hands each new balance view state to the view once the base presenter has handled it.
 */
package com.talronor.clm.mobileapp.balance.presentation

import com.talronor.clm.mobileapp.balance.BalanceContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

open class BalancePresenter(val view: BalanceContract.View,
                       viewModel: BalanceContract.ViewModel,
                       uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<BalanceViewState, BalanceContract.ViewModel>(viewModel, uiEventHandler), BalanceContract.Presenter {

    /**
     * The base handling runs before render, so the view only draws a state that the base class has
     * already processed.
     */
    override fun onViewStateChanged(state: BalanceViewState) {
        super.onViewStateChanged(state)
        view.render(state)
    }
}
