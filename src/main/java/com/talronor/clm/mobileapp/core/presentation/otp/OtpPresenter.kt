/*
 * Drives the one-time-password screen. It turns the view's confirm, cancel and resend clicks into
 * view-model calls or navigation, renders each new view state, and reacts to the view model's
 * success and error events. It also listens to an SMS verification provider, which is registered
 * with the callbacks handler between ON_CREATE and ON_DESTROY, and fills the code fields from a
 * matching SMS. The isClicked flag is set on confirm and cleared by either result event, so
 * repeated confirm clicks start no further useOtp call until a result arrives.
 */
package com.talronor.clm.mobileapp.core.presentation.otp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.otp.SmsVerificationCodeProvider
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.core.util.ClmLogger
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

open class OtpPresenter(
    val router: Architecture.Router,
    val view: OtpPresenterContract.OtpView,
    viewModel: OtpPresenterContract.OtpViewModel,
    private val callbacksHandler: Architecture.CLMCallbacksHandler,
    private val smsProvider: SmsVerificationCodeProvider,
    uiEventHandler: Architecture.UiEventHandler
) :
    BasePresenter<OtpPresenterContract.OtpViewState, OtpPresenterContract.OtpViewModel>(viewModel, uiEventHandler),
    OtpPresenterContract.OtpPresenter,
    SmsVerificationCodeProvider.SmsListener {



    var isClicked = false

    init {
        view.confirmButtonClicks()
            .subscribeBy(
                onNext = {
                    if (!isClicked) {
                        // The flag is set before the request, so a second click that comes while
                        // the request is pending is ignored.
                        isClicked = true
                        viewModel.useOtp()
                    }
                }
            ).addTo(disposables)

        view.cancelButtonClicks()
            .subscribeBy(
                onNext = { router.previousScreen() }
            ).addTo(disposables)

        view.resendButtonClicks()
            .subscribeBy(
                onNext = { viewModel.resend() }
            ).addTo(disposables)

        // SMS listening starts as soon as the presenter is built, with no phone number given to
        // the provider.
        observeSmsReceiverForNumber(null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // onDestroy removes this same provider instance, so the two registrations must stay
        // paired.
        callbacksHandler.addCallback(smsProvider as Architecture.CLMCallback)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        callbacksHandler.removeCallback(smsProvider as Architecture.CLMCallback)
    }

    private fun observeSmsReceiverForNumber(phoneNumber : String?){
        smsProvider.observeSmsReceiverForNumber(phoneNumber,this)
    }

    override fun onViewStateChanged(state: OtpPresenterContract.OtpViewState) {
        super.onViewStateChanged(state)
        view.render(state)
    }

    override fun handleSuccessEvent(successResult: SuccessResult) {
        // Any success clears the confirm guard, but only an OtpSuccessResult navigates back.
        isClicked = false
        if (successResult is OtpPresenterContract.OtpSuccessResult) {
            router.previousScreen()
        }
    }

    override fun handleErrorEvent(errorResult: ErrorResult) {
        isClicked = false
        // An invalid code keeps the user on the screen to retry, while any other OTP error leaves
        // the screen. Error types outside these two only reset the guard and get no base handling.
        if (errorResult is OtpPresenterContract.OtpInvalidTokenErrorResult) {
            super.handleErrorEvent(errorResult)
            view.wrongCode()
        } else if (errorResult is OtpPresenterContract.OtpErrorResult) {
            router.previousScreen()
            super.handleErrorEvent(errorResult)
        }
    }

    override fun setCodeOTP(code: String) {
        viewModel.setCodeOtp(code)
    }

    override fun onSmsUserConsentSuccess() {
        ClmLogger.log("OtpPresenter:onSmsUserConsentSuccess")
    }

    override fun onSmsUserConsentCancelled() {
        ClmLogger.log("OtpPresenter:onSmsUserConsentCancelled")
    }

    override fun onSmsUserConsentFailure(exception: Throwable) {
        ClmLogger.log("OtpPresenter:onSmsUserConsentCancelled:${exception.localizedMessage}")
    }

    override fun onTimeout() {
        ClmLogger.log("OtpPresenter:onTimeout")
    }

    override fun onSmsReceived(message: String?) {
        var code = ""
        // A matching SMS fills the code fields with its digits
        if (viewModel.getOtpRegex().matches(message ?: return)) {
            // The digits are kept in order: a matching message such as "Code: 48-21" gives 4821.
            message.map {
                if (it.isDigit()) code += it
            }
            view.updateView(code.toCharArray())
        }
    }

    override fun onSmsMaybeFailure() {
        ClmLogger.log("OtpPresenter:onSmsMaybeFailure")
    }
}
