/*
 * Checks the email typed into the reset-password form and, when it is valid, asks the reset use
 * case to send the reset request, turning progress, field errors and success into view state.
 * emailChanged stores the input and clears earlier errors. resetPassword validates the address,
 * subscribes to the returned Completable and folds its outcome back into state. rendered then
 * clears the progress and success flags. Codes for an ambiguous or unknown email become a message
 * under the mail field, while any other failure is posted as an ErrorResult event.
 */
package com.talronor.clm.mobile.enterprise.omv.login.presentation.reset_password

import android.app.Application
import android.util.Patterns
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract.OmvLoginUseCase
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract.OmvResetPasswordViewState
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.login.LoginContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.rxkotlin.addTo

/**
 * View model responsible for sending email for reset password.
 *
 * @property useCase reset password use case
 */
internal class OmvResetPasswordViewModel(
    app: Application
) : BaseViewModel<OmvResetPasswordViewState>(app), OmvLoginContract.OmvResetPasswordViewModel {

    /**
     * Resolved from the application's Kodein injector when the view model is built.
     */
    private val useCase: LoginContract.ResetPasswordUseCase = app.injector().instance()
    private val loginUseCase: OmvLoginUseCase = app.injector().instance()

    companion object
    {
        // Compared against ApiError.error in onError. Either code is shown under the email field
        // instead of being posted as a general error event.
        val CUSTOMER_EMAIL_IS_NOT_UNIQUE = "CUSTOMER_EMAIL_IS_NOT_UNIQUE"
        val CUSTOMER_NOT_FOUND_BY_EMAIL = "CUSTOMER_NOT_FOUND_BY_EMAIL"
    }

    /**
     * Runs after the view has drawn the state. Clearing resetPasswordSuccessful here keeps a
     * success from being carried into later states.
     */
    override fun rendered()
    {
        state = state.copy(showProgress =  false, resetPasswordSuccessful = false)
    }

    /**
     * Validate email and sends request for resetting password.
     */
    override fun resetPassword() {
        if (Patterns.EMAIL_ADDRESS.matcher(state.email).matches()) {
            state = state.copy(isValidEmail = true)
        } else {
            state = state.copy(isValidEmail = false)
        }

        // Only a valid address sends a request. An invalid one just leaves isValidEmail false for
        // the view.
        if(state.isValidEmail) {
            useCase.resetPassword(state.email)
                .doOnSubscribe {
                    // Runs when subscribeWith subscribes, before the request completes. It shows
                    // progress and clears the previous field error and message.
                    state = state.copy(showProgress = true, errorMessageForMailField = false, message = null)
                }.subscribeWith(object : DisposableCompletableObserver() {
                    override fun onError(e: Throwable) {
                        if(e is ApiError)
                        {
                            when(e.error)
                            {
                                CUSTOMER_EMAIL_IS_NOT_UNIQUE, CUSTOMER_NOT_FOUND_BY_EMAIL ->
                                {
                                    // Uses the first violation's message. If violations is null or
                                    // empty, it falls back to the exception message.
                                    state = state.copy(showProgress = false,message = e.violations?.firstOrNull()?.message ?: e.message,errorMessageForMailField = true)
                                }
                                else ->
                                {
                                    // Any other API code hides progress and hands the error to the
                                    // event stream instead of the field.
                                    state = state.copy(showProgress = false)
                                    postEvent(ErrorResult(e))
                                }
                            }

                        }else
                        {
                            // Errors that are not ApiError are reported with the original
                            // exception, so their details reach the event.
                            state = state.copy(showProgress = false)
                            postEvent(ErrorResult(e))
                        }
                    }

                    // Success hides progress and raises the flag that rendered later clears.
                    override fun onComplete() {
                        state = state.copy(showProgress = false, resetPasswordSuccessful = true)
                    }
                }).addTo(disposables)
        }
    }

    /**
     * Observes changes on email field.
     *
     * @param email changed email
     */
    override fun emailChanged(email: String) {
        // Typing resets isValidEmail to true, so an invalid-address flag lasts only until the next
        // edit.
        state = state.copy(email = email, message = null,  isValidEmail = true, errorMessageForMailField = false)
    }

    /**
     * Starting state used by BaseViewModel before any change.
     */
    override fun getDefaultViewState(): OmvResetPasswordViewState = OmvResetPasswordViewState()
}
