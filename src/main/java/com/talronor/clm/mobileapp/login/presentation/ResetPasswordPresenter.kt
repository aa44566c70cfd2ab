/*
 * Connects the reset-password view to its view model. Email edits and the reset button are
 * forwarded to the view model. For each new state, the presenter either renders it or, after a
 * successful reset, hides the keyboard and routes to the next screen. The field hint uses the
 * label of the first enabled authentication mode.
 */
package com.talronor.clm.mobileapp.login.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.login.LoginContract
import com.talronor.clm.mobileapp.login.R
import io.reactivex.rxkotlin.addTo

open class ResetPasswordPresenter(
        private val view: LoginContract.ResetPasswordView,
        viewModel: LoginContract.ResetPasswordViewModel,
        private val router: Architecture.Router,
        uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<ResetPasswordScreen.ResetPasswordViewState, LoginContract.ResetPasswordViewModel>(viewModel, uiEventHandler), LoginContract.ResetPasswordPresenter {

    init {
        viewModel.rendered()
        view.showToolbar()
        view.emailChanged().subscribe { viewModel.emailChanged(it) }.addTo(disposables)
        view.resetPasswordPressed().subscribe { viewModel.resetPassword() }.addTo(disposables)
    }

    override fun onViewStateChanged(state: ResetPasswordScreen.ResetPasswordViewState) {
        // A successful reset is never rendered; the presenter leaves the screen instead.
        if (state.resetPasswordSuccessful) {
            view.hideKeyboard()
            viewModel.rendered()
            router.nextScreen()
        } else {
            view.render(state)
        }
    }

    override fun getHintResetPassword(state: ResetPasswordScreen.ResetPasswordViewState): String {
        var hint = ""
        // The order of priority is email, then login, then phone number, and only one label is
        // used. For example, if both login and phone are enabled, the hint shows the login label.
        if (state.isAuthEmail) hint += view.context.getString(R.string.labels_cma_core_common_data_email)
        else if (state.isAuthLogin) hint += view.context.getString(R.string.labels_cma_login_data_login)
        else if (state.isAuthPhoneNumber) hint += view.context.getString(R.string.labels_cma_login_data_phoneNumber)
        // When none of the three modes is enabled, the hint falls back to the email label. The
        // isAuthIdentifiers flag is never checked here.
        if (hint.isBlank()) hint = view.context.getString(R.string.labels_cma_core_common_data_email)

        return hint
    }
}
