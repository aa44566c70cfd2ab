/*
 * Wires the login screen's events to the login view model and reacts to its state. After a
 * successful login it hides the keyboard and advances the router; it renders every other state.
 * The reset-password button skips the view model and routes straight to the reset flow. The
 * presenter also builds the login hint from the enabled authentication methods.
 */
package com.talronor.clm.mobileapp.login.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.login.LoginContract
import com.talronor.clm.mobileapp.login.R

import io.reactivex.rxkotlin.addTo

open class LoginPresenter(
    private val view: LoginContract.LoginView,
    viewModel: LoginContract.LoginViewModel,
    private val router: Architecture.Router,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<LoginScreen.LoginViewState, LoginContract.LoginViewModel>(
    viewModel,
    uiEventHandler
), LoginContract.LoginPresenter {

    init {
        view.resetPasswordPressed().subscribe {
            router.nextScreen(RESET_PASSWORD_ROUTE)
            view.hideKeyboard()
        }.addTo(disposables)
        view.loginPressed().subscribe {
            viewModel.login()
        }.addTo(disposables)
        // Each text change goes to the view model as it arrives.
        view.loginChanged().subscribe {
            viewModel.loginChanged(it)
        }.addTo(disposables)
        view.passwordChanged().subscribe {
            viewModel.passwordChanged(it)
        }.addTo(disposables)
        view.biometricPressed().subscribe {
            viewModel.biometricPressed()
        }.addTo(disposables)
    }

    protected fun test() {

    }

    /**
     * Joins the labels of enabled methods in the fixed order email, identifier, login, phone
     * number. A " / " separator is added only when a label already precedes it, so email plus
     * phone number gives two labels with one separator. With none enabled, it falls back to the
     * login label.
     */
    override fun getHintLogin(state: LoginScreen.LoginViewState): String {
        var labelLogin = ""

        if (state.isAuthEmail) labelLogin += "${view.context.getString(R.string.labels_cma_core_common_data_email)}"
        if (state.isAuthIdentifiers) labelLogin += (
                (if (labelLogin != "") " / " else "")
                        + view.context.getString(R.string.labels_cma_login_data_identifier))
        if (state.isAuthLogin) labelLogin += (
                (if (labelLogin != "") " / " else "")
                        + view.context.getString(R.string.labels_cma_login_data_login))
        if (state.isAuthPhoneNumber) labelLogin += ((if (labelLogin != "") " / " else "")
                + view.context.getString(R.string.labels_cma_login_data_phoneNumber))

        if (labelLogin.isBlank()) labelLogin =
            view.context.getString(R.string.labels_cma_login_data_login)

        return labelLogin
    }

    override fun onViewStateChanged(state: LoginScreen.LoginViewState) {
        if (state.loginSuccessful) {
            view.hideKeyboard()
            router.nextScreen()
        } else {
            view.render(state)
        }
    }

    override fun handleErrorEvent(errorResult: ErrorResult) {
        // Base handling runs first, then the view model receives the failure cause.
        super.handleErrorEvent(errorResult)
        viewModel.onErrorLogin(errorResult.cause)
    }
}
