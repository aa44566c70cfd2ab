/*
 * Declares the contract for a one-time-code screen. The view renders OtpViewState and exposes its
 * confirm, cancel and resend clicks as Observable streams, and the view model takes the phone
 * number and entered code and offers useOtp and resend. All three roles are interfaces, so their
 * behaviour lives in implementers, and outcomes are reported as OtpSuccessResult or one of two
 * ErrorResult subclasses.
 */
package com.talronor.clm.mobileapp.core.presentation.otp

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import io.reactivex.Observable

interface OtpPresenterContract {

    interface OtpView : Architecture.Screen<OtpPresenter>, BaseView {
        fun updateView(code: CharArray)

        fun wrongCode()

        fun render(state: OtpViewState)

        fun confirmButtonClicks(): Observable<Any>

        fun cancelButtonClicks(): Observable<Any>

        fun resendButtonClicks(): Observable<Any>
    }

    interface OtpPresenter : Architecture.Presenter {

        fun setCodeOTP(code: String)
    }

    interface OtpViewModel : Architecture.ViewModel<OtpViewState> {

        fun getOtpRegex(): Regex

        fun useOtp()

        fun setCodeOtp(code: String)

        fun resend()

        fun setPhoneNumber(phoneNumber: String)
    }

    /**
     * Every field defaults to null or false, so OtpViewState() is an empty, idle state; as a data
     * class it is changed with copy.
     */
    data class OtpViewState(
        override val stateNetwork: String? = null,
        override val stateSync: String? = null,
        val phoneNumber: String? = null,
        val otpCode: String? = null,
        val showProgress: Boolean = false
    ) : BaseViewModel.ApplicationViewState

    class OtpSuccessResult() : SuccessResult()

    class OtpErrorResult(cause: Throwable) : ErrorResult(cause)

    /**
     * A separate type so callers can tell an invalid-token failure from other errors by type.
     */
    class OtpInvalidTokenErrorResult(cause: Throwable) : ErrorResult(cause)

    companion object {
        val OTP_SMS_REGEX = "OTP_SMS_REGEX"
        val OTP_HEADER_CODE = "X-CLM-OTP-Token"
        val INVALID_TOKEN_ERROR = "INVALID_TOKEN"
    }
}
