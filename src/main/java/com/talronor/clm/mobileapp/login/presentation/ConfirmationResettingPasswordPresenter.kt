/*
 * Connects the reset-confirmation screen to its view model. A press of the done button asks the
 * view model to go to login, which sets donePressed in the state. The presenter reacts to that
 * state change by advancing the router instead of rendering.
 */
package com.talronor.clm.mobileapp.login.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.login.LoginContract

import io.reactivex.rxkotlin.addTo

open class ConfirmationResettingPasswordPresenter(
    private val view: LoginContract.ConfirmationResettingPasswordView,
    viewModel: LoginContract.ConfirmationResettingPasswordViewModel,
    private val router: Architecture.Router,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<ConfirmationResettingPasswordScreen.ConfirmationResettingPasswordViewState, LoginContract.ConfirmationResettingPasswordViewModel>(
    viewModel,
    uiEventHandler
), LoginContract.ConfirmationResettingPasswordPresenter {

    /**
     * Done presses are subscribed once, at construction, and the subscription is kept in the
     * inherited disposables.
     */
    init {
        view.donePressed().subscribe {
            viewModel.goToLoginScreen()
        }.addTo(disposables)
    }

    override fun onViewStateChanged(state: ConfirmationResettingPasswordScreen.ConfirmationResettingPasswordViewState) {
        if (state.donePressed)
            router.nextScreen()
        else
            view.render(state)
    }
}
