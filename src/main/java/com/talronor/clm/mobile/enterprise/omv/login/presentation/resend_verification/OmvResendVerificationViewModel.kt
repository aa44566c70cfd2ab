/*
 * Checks the typed email and asks the resend-verification use case to send a new verification
 * mail, mirroring every step into an immutable view state that is copied on each change.
 * emailChanged stores the input and clears earlier errors. resendVerification checks the address
 * format, then subscribes to the use case's Completable: progress is turned on at subscription and
 * off on completion or error. Known business error codes become an inline message on the mail
 * field, and other failures reach the shared error handler as an event. rendered clears the
 * progress and success flags.
 */
package com.talronor.clm.mobile.enterprise.omv.login.presentation.resend_verification

import android.app.Application
import android.util.Patterns
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

class OmvResendVerificationViewModel(app: Application) :
    BaseViewModel<OmvLoginContract.OmvResetPasswordViewState>(app),
    OmvLoginContract.OmvResendVerificationViewModel {

    companion object {
        /**
         * Codes compared against ApiError.error in onError; for CUSTOMER_EMAIL_IS_CONFIRMED the
         * value "CUSTOMER_IS_ACTIVE", not the name, is what gets matched.
         */
        val VALIDATION_ERROR = "VALIDATION_ERROR"

        val CUSTOMER_NOT_FOUND_BY_LOGIN = "CUSTOMER_NOT_FOUND_BY_LOGIN"

        val CUSTOMER_NOT_FOUND_BY_EMAIL = "CUSTOMER_NOT_FOUND_BY_EMAIL"

        val CUSTOMER_EMAIL_IS_CONFIRMED = "CUSTOMER_IS_ACTIVE"
    }

    /**
     * Resolved from the application's Kodein container when the view model is built; the cast
     * fails if the injector is not a KodeinAwareBase.
     */
    private val useCase: OmvLoginContract.OmvResendVerificationUseCase =
        (app.injector() as KodeinAwareBase).kodein.instance()

    override fun rendered() {
        state = state.copy(showProgress = false, resetPasswordSuccessful = false)
    }

    override fun resendVerification() {
        // Uses the platform email pattern, so an empty string or "name@" gives isValidEmail =
        // false.
        if (Patterns.EMAIL_ADDRESS.matcher(state.email).matches()) {
            state = state.copy(isValidEmail = true)
        } else {
            state = state.copy(isValidEmail = false)
        }
        // An invalid address makes no request; the view only sees isValidEmail turn false.
        if (state.isValidEmail) {
            useCase.resendVerification(state.email).subscribe(object : CompletableObserver {
                override fun onComplete() {
                    state = state.copy(showProgress = false, resetPasswordSuccessful = true)
                }

                override fun onSubscribe(d: Disposable) {
                    // Clears the message and field error left by an earlier attempt before the
                    // request runs.
                    state = state.copy(message = null, showProgress = true, errorMessageForMailField = false)
                    // The subscription is kept in the base view model's disposables, because the
                    // subscribe call's result is not stored.
                    addToDisposables(d)
                }

                override fun onError(e: Throwable) {
                    when (e) {
                        is ApiError -> {
                            // Only the four codes from the companion object are shown on the mail
                            // field; any other code is treated as a general failure.
                            when (e.error) {
                                VALIDATION_ERROR, CUSTOMER_NOT_FOUND_BY_LOGIN, CUSTOMER_NOT_FOUND_BY_EMAIL,
                                CUSTOMER_EMAIL_IS_CONFIRMED -> {
                                    // Known business errors are shown inline, preferring the first violation message
                                    state = state.copy(
                                        message = e.violations?.firstOrNull()?.message
                                            ?: e.message,
                                        showProgress = false,
                                        errorMessageForMailField = true
                                    )
                                }
                                else -> {
                                    // Unknown ApiError codes stop the progress and leave the field
                                    // unmarked, then hand the error to the error handler as an
                                    // event.
                                    state = state.copy(showProgress = false)
                                    postEvent(ErrorResult(e))
                                }
                            }
                        }
                        else -> {
                            state = state.copy(showProgress = false)
                            // Exceptions that are not ApiError are passed on as they are, so the
                            // error handler receives their own message.
                            postEvent(ErrorResult(e))
                        }
                    }
                }
            })
        }
    }

    override fun emailChanged(email: String) {
        // Typing resets validity to true and drops the old message, so a previous error disappears
        // until the next resendVerification.
        state = state.copy(
            email = email,
            message = null,
            isValidEmail = true,
            errorMessageForMailField = false
        )
    }

    override fun getDefaultViewState(): OmvLoginContract.OmvResetPasswordViewState {
        return OmvLoginContract.OmvResetPasswordViewState()
    }
}
