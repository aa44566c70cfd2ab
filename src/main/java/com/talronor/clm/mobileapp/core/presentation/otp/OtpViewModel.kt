/*
 * Holds the OTP screen's state (phone number, entered code, progress flag) and runs the Single
 * kept by OtpManager's current handler, either with the user's code attached as a header (useOtp)
 * or without it (resend). useOtp wraps the handler's otpSingle in rebuildHeaders and feeds the
 * result to OtpViewModelObserver. That observer calls the handler's callbacks, drops the handler
 * and posts a result event. setCodeOtp must run before useOtp, because useOtp does nothing while
 * otpCode is null.
 */
package com.talronor.clm.mobileapp.core.presentation.otp

import android.app.Application
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.domain.otp.OtpManager
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.presentation.otp.OtpPresenterContract.Companion.INVALID_TOKEN_ERROR
import com.talronor.clm.mobileapp.core.presentation.otp.OtpPresenterContract.Companion.OTP_HEADER_CODE
import com.talronor.clm.mobileapp.core.presentation.otp.OtpPresenterContract.Companion.OTP_SMS_REGEX
import com.talronor.clm.mobileapp.core.presentation.otp.OtpPresenterContract.OtpErrorResult
import com.talronor.clm.mobileapp.core.presentation.otp.OtpPresenterContract.OtpInvalidTokenErrorResult
import com.talronor.clm.mobileapp.core.presentation.otp.OtpPresenterContract.OtpSuccessResult
import com.talronor.clm.mobileapp.core.presentation.otp.OtpPresenterContract.OtpViewState
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.SingleTransformer
import io.reactivex.rxkotlin.addTo

class OtpViewModel(val app: Application) : BaseViewModel<OtpViewState>(app),
    OtpPresenterContract.OtpViewModel {

    /**
     * Both dependencies come from the app-wide injector once, when the view model is built;
     * otpManager's current handler is shared with whatever registered it.
     */
    private val otpManager: OtpManager = injector(app).instance()
    private val headerInterceptor: Architecture.HeaderInterceptor = injector(app).instance()

    override fun getOtpRegex(): Regex {
        // Looked up by the OTP_SMS_REGEX tag on every call rather than cached.
        return injector(app).instance(OTP_SMS_REGEX)
    }

    override fun setPhoneNumber(phoneNumber: String) {
        state = state.copy(phoneNumber = phoneNumber)
    }

    override fun setCodeOtp(code: String) {
        state = state.copy(otpCode = code)
    }

    override fun useOtp() {
        // Nothing is subscribed when no code has been set, or when the handler or its otpSingle is
        // null.
        state.otpCode?.let {
            // The Single becomes an Observable so it fits ViewModelObserver; keeping it in
            // disposables means disposing it fires the transformer's doOnDispose, which removes
            // the header.
            otpManager.getOtpHandler()?.otpSingle?.compose(rebuildHeaders<Any>(it))?.toObservable()
                ?.subscribeWith(OtpViewModelObserver<Any>(this))?.addTo(disposables)
        }
    }

    override fun resend() {
        // Inside this apply, this is the handler's Single, so the observer below subscribes to it
        // directly, with no OTP header attached.
        otpManager.getOtpHandler()?.otpSingle?.apply {
            object : ViewModelSingleObserver<Any>(this@OtpViewModel) {
                override fun onSuccess(t: Any) {
                    state = state.copy(showProgress = false)
                    super.onSuccess(t)
                }

                override fun onError(e: Throwable) {
                    // super is not called and the handler is neither notified nor removed, so
                    // after a failed resend the user can still enter a code.
                    state = state.copy(showProgress = false)
                }

                override fun onStart() {
                    state = state.copy(showProgress = true)
                }
            }.apply {
                // Here this is the observer, while subscribeWith resolves against the outer Single
                // receiver.
                subscribeWith(this)?.addTo(disposables)
            }
        }
    }

    // Sends the OTP code as a header only while the wrapped request is running.
    private fun <T> rebuildHeaders(code: String) = SingleTransformer<T, T> { single ->
        single
            .doOnSubscribe {
                headerInterceptor.addHeader(Pair(OTP_HEADER_CODE, code))
            }
            .doOnSuccess {
                headerInterceptor.removeHeader(OTP_HEADER_CODE)
            }
            .doOnError {
                headerInterceptor.removeHeader(OTP_HEADER_CODE)
            }
            .doOnDispose {
                // Dispose covers leaving mid-request, when neither success nor error fires, so no
                // stale code rides on later requests.
                headerInterceptor.removeHeader(OTP_HEADER_CODE)
            }
    }

    override fun getDefaultViewState(): OtpViewState {
        return OtpViewState()
    }

    // The OTP screen is gone, also when the user cancelled it, so a later OTP request shows it again.
    override fun clear() {
        super.clear()
        otpManager.setOtpIsShowToFalse()
    }

    inner class OtpViewModelObserver<T : Any>(viewModel: BaseViewModel<*>) :
        ViewModelObserver<T>(viewModel) {

        override fun onNext(t: T) {
            super.onNext(t)
            state = state.copy(showProgress = false)
            // The handler's success is read and invoked before removeOtpHandler, so this order
            // must stay; the event is posted last.
            otpManager.setOtpIsShowToFalse()
            otpManager.getOtpHandler()?.success?.invoke(t)
            otpManager.removeOtpHandler()
            postEvent(OtpSuccessResult())
        }

        override fun onError(e: Throwable) {
            state = state.copy(showProgress = false)
            when {
                // An invalid token keeps the handler and the shown flag, so only an event is
                // posted and the user can retry with another code.
                e is ApiError && e.error == INVALID_TOKEN_ERROR -> {
                    postEvent(OtpInvalidTokenErrorResult(e))
                }
                else -> {
                    otpManager.setOtpIsShowToFalse()
                    // Exceptions from the handler's error callback are only logged, so removal and
                    // the error event still happen.
                    try {
                        otpManager.getOtpHandler()?.error?.invoke(e)
                    } catch (e: Exception) {
                        ClmLogger.log("Otp catch:$e")
                    }
                    otpManager.removeOtpHandler()
                    postEvent(OtpErrorResult(e))
                }
            }
        }

        override fun onStart() {
            super.onStart()
            // Progress shows from subscription until onNext or onError clears it.
            state = state.copy(showProgress = true)
        }
    }

}
