/*
 * Connects the resend-verification view to its view model. Email edits and send-button presses
 * from the view are forwarded into the view model. Each state given to onViewStateChanged either
 * sends the user to the next screen on success or goes back to the view to be drawn. Screen show
 * and hide analytics follow the lifecycle's start and stop events.
 */
package com.talronor.clm.mobile.enterprise.omv.login.presentation.resend_verification

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

import io.reactivex.rxkotlin.addTo

class OmvResendVerificationPresenter(private val view: OmvLoginContract.OmvResendVerificationView,
                                     viewModel: OmvLoginContract.OmvResendVerificationViewModel,
                                     private val router: Architecture.Router,
                                     val analytics: ClmAnalytics,
                                     uiEventHandler: Architecture.UiEventHandler)
    : BasePresenter<OmvLoginContract.OmvResetPasswordViewState, OmvLoginContract.OmvResendVerificationViewModel>(viewModel, uiEventHandler), OmvLoginContract.OmvResendVerificationPresenter {

    init {
        viewModel.rendered()

        // Both subscriptions go into the inherited disposables so they can be disposed together
        // with the presenter, not left tied to the view's streams.
        view.emailChanged()
                .subscribe { viewModel.emailChanged(it) }
                .addTo(disposables)

        view.resendVerificationPressed()
                .subscribe {
                    // The event name is the item class's simple name plus a suffix, giving
                    // "ResendVerificationScreen.resendVerificationButton".
                    analytics.logButtonClickEvent("${ClmAnalyticsItemId.ResendVerificationScreen::class.simpleName}.resendVerificationButton")
                    // Moving focus to the toolbar takes it off the email field, which affects
                    // which error render later picks for an empty field.
                    view.requestToolbarFocus()
                    viewModel.resendVerification()
                }
                .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(){
        analytics.logScreenShowEvent(ClmAnalyticsItemId.ResendVerificationScreen::class.simpleName)
    }

    /**
     * A successful state never reaches view.render. The keyboard is hidden, rendered() is called
     * on the view model, and only then does the router move on.
     */
    override fun onViewStateChanged(state: OmvLoginContract.OmvResetPasswordViewState) {
        if (state.resetPasswordSuccessful) {
            view.hideKeyboard()
            viewModel.rendered()
            router.nextScreen()
        }
        else{
            view.render(state)
        }
    }

    /**
     * Logged on ON_STOP, pairing with the show event from ON_START, so each start and stop logs
     * one show and one hide.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy(){
        analytics.logScreenHideEvent(ClmAnalyticsItemId.ResendVerificationScreen::class.simpleName)
    }

}
