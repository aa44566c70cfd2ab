/*
 * Connects the reset-password view to its view model. On construction it subscribes to the view's
 * email and button streams and forwards each event to the view model. Every new view state then
 * comes back through onViewStateChanged: a successful state closes the keyboard and routes onward,
 * and any other state is rendered. Start and stop lifecycle events log screen show and hide
 * analytics.
 */
package com.talronor.clm.mobile.enterprise.omv.login.presentation.reset_password

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import io.reactivex.rxkotlin.addTo

class OmvResetPasswordPresenter(
    private val view: OmvLoginContract.OmvResetPasswordView,
    viewModel: OmvLoginContract.OmvResetPasswordViewModel,
    private val router: Architecture.Router,
    val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<OmvLoginContract.OmvResetPasswordViewState, OmvLoginContract.OmvResetPasswordViewModel>(viewModel, uiEventHandler),
    OmvLoginContract.OmvResetPasswordPresenter {

    init {
        viewModel.rendered()

        // Both subscriptions are collected in the inherited disposables rather than being held
        // individually.
        view.emailChanged().subscribe {
            viewModel.emailChanged(it)
        }.addTo(disposables)

        view.resetPasswordPressed().subscribe {
            analytics.logButtonClickEvent("${ClmAnalyticsItemId.ForgotPasswordScreen::class.simpleName}.resetPasswordButton")
            // Focus leaves the email field before the request, so the field's focused state no
            // longer affects which error message render chooses.
            view.requestToolbarFocus()
            viewModel.resetPassword()
        }.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.ForgotPasswordScreen::class.simpleName)
    }

    override fun onViewStateChanged(state: OmvLoginContract.OmvResetPasswordViewState) {
        // Compared with true so that null and false both fall through to rendering.
        if (state.resetPasswordSuccessful == true) {
            view.hideKeyboard()
            viewModel.rendered()
            router.nextScreen()
        }
        else view.render(state)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.ForgotPasswordScreen::class.simpleName)
    }
}
