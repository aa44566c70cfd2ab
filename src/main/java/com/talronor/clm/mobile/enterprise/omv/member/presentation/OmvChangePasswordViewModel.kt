/*
 * Drives a change-password form: the view model loads active password policies when it is created,
 * tracks the three password fields as the user types, and on submit either flags the invalid
 * fields or runs the change request through the OTP handler. Every handler reads the current state
 * with getState and writes back a modified copy with setState, so field values and flags persist
 * between calls. A successful change sets isSuccessChangePassword and posts a success event, and
 * rendered later clears that flag along with the error and progress flags. Server errors about the
 * old password are shown on that field, and other failures are posted as ErrorResult events.
 */
package com.talronor.clm.mobile.enterprise.omv.member.presentation

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract
import com.talronor.clm.mobile.enterprise.omv.member.OmvMemberContract
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.PasswordPolicy
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.domain.otp.OtpContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.data.model.ChangePassword
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class OmvChangePasswordViewModel(val app: Application) :
    BaseViewModel<OmvMemberContract.OmvChangePasswordViewState>(app),
    OmvMemberContract.OmvChangePasswordViewModel {

    /**
     * The four use cases are resolved from the application's injector when the view model is
     * constructed, so each must be bound there before this class is created.
     */
    private val useCase: MemberContract.MemberUseCase = app.injector().instance()
    private val loginUseCase: OmvLoginContract.OmvLoginUseCase = app.injector().instance()
    private val parametersUseCase: ParametersContract.ParametersUseCase = app.injector().instance()
    private val otpUseCase: OtpContract.OtpUseCase = app.injector().instance()

    companion object {
        // Codes compared against ApiError.error in onChangePassword; both produce the same
        // old-password field error.
        val CUSTOMER_WRONG_OLD_PASSWORD = "CUSTOMER_WRONG_OLD_PASSWORD"
        val WRONG_PASSWORD = "WRONG_PASSWORD"
    }

    init {
        // Policies arrive asynchronously. Only those with an active status (matched
        // case-insensitively) and a non-empty rule are kept, so until this emits, validation runs
        // against the list held by the default state.
        parametersUseCase.getPasswordPolicies()
            .subscribeWith(ViewModelObserver<List<PasswordPolicy>>(this, onNext = { list ->
                setState(
                    getState().copy(passwordPolicyList = list
                        .filter { policy ->
                            PasswordPolicy.STATUS_ACTIVE_NAMES_LIST.any { status ->
                                policy.status.equals(status, true)
                            } && !policy.rule.isNullOrEmpty()
                        })
                )
            })).addTo(disposables)
    }

    override fun getDefaultViewState() = OmvMemberContract.OmvChangePasswordViewState()

    /**
     * Resets the one-shot flags after the view has drawn a result, so the success, error and
     * progress display is not repeated on the next render.
     */
    override fun rendered() {
        setState(
            getState().copy(
                isSuccessChangePassword = false,
                showErrors = false,
                showProgress = false
            )
        )
    }

    override fun oldPasswordChanged(it: String) {
        setState(getState().copy(oldPassword = it, showErrors = false))
    }



    /**
     * The confirm flag is recomputed against the new value, so editing the new password after a
     * matching confirm makes that confirm invalid until it is retyped.
     */
    override fun newPasswordChanged(it: String) {
        if (passwordMatchRegex(it).first)
            setState(getState().copy(newPassword = it, isValidNewPassword = true, isValidConfirmNewPassword = getState().newConfirmPassword == it, showErrors = false))
        else
            setState(getState().copy(newPassword = it, isValidNewPassword = false, isValidConfirmNewPassword = getState().newConfirmPassword == it, showErrors = false))
    }

    override fun newConfirmPasswordChanged(it: String) {
        if (confirmPasswordMatchNewPassword(it))
            setState(
                getState().copy(
                    newConfirmPassword = it,
                    isValidConfirmNewPassword = true,
                    showErrors = false
                )
            )
        else
            setState(
                getState().copy(
                    newConfirmPassword = it,
                    isValidConfirmNewPassword = false,
                    showErrors = false
                )
            )
    }

    /**
     * Validation is repeated here rather than read from the live flags, because a field may never
     * have been edited; the old password only has to be non-empty.
     */
    override fun onChangePassword() {
        val newPasswordMatchRegex = passwordMatchRegex(getState().newPassword)
        val oldPasswordValid = getState().oldPassword != ""
        val newPasswordValid =
            getState().newPassword != "" && newPasswordMatchRegex.first
        val newConfirmPasswordValid =
            getState().newConfirmPassword != "" && confirmPasswordMatchNewPassword(
                getState().newConfirmPassword
            )

        if (oldPasswordValid && newPasswordValid && newConfirmPasswordValid)
            // The password change runs first, and the stored-password update runs only after it
            // completes; onErrorComplete keeps a failure in that update from failing the whole
            // change.
            otpUseCase.handleOtp(useCase.changePassword(
                ChangePassword(oldPassword = getState().oldPassword, newPassword = getState().newPassword))
                .andThen(loginUseCase.setUserEncryptedPassword("").onErrorComplete())
                .doOnSubscribe {
                    // Progress and cleared error messages are set on subscribe, so they appear as
                    // soon as the request starts.
                    setState(
                        getState().copy(
                            isValidOldPassword = oldPasswordValid,
                            isValidNewPassword = newPasswordValid,
                            isValidConfirmNewPassword = newConfirmPasswordValid,
                            oldPasswordErrorMessage = null,
                            newPasswordErrorMessage = null,
                            showErrors = false,
                            showProgress = true
                        )
                    )
                }, disposables)
                .subscribeWith(object : ViewModelObserver<OtpContract.OtpEvent>(this) {
                    override fun onNext(t: OtpContract.OtpEvent) {
                        // Only this event type changes state here; progress is hidden so the user
                        // can respond to the OTP step.
                        if (t == OtpContract.OtpEvent.OtpEventRequired) {
                            setState(getState().copy(showProgress = false))
                        }
                    }

                    override fun onComplete() {
                        setState(getState().copy(isSuccessChangePassword = true, showProgress = false))
                        postEvent(OmvMemberContract.ChangePasswordSuccessResult())
                    }

                    override fun onError(e: Throwable) {
                        if (e is ApiError) {
                            // The first violation message is preferred, with the exception message
                            // as fallback when there are no violations.
                            if (e.error == CUSTOMER_WRONG_OLD_PASSWORD)
                                setState(
                                    getState().copy(
                                        isValidOldPassword = false,
                                        oldPasswordErrorMessage = e.violations?.firstOrNull()?.message ?: e.message,
                                        showProgress = false,
                                        showErrors = true
                                    )
                                )
                            else if (e.error == WRONG_PASSWORD)
                                setState(
                                    getState().copy(
                                        isValidOldPassword = false,
                                        oldPasswordErrorMessage = e.violations?.firstOrNull()?.message ?: e.message,
                                        showProgress = false,
                                        showErrors = true
                                    )
                                )
                            else {
                                // Any other API error code clears progress and goes to the generic
                                // error display.
                                setState(getState().copy(showProgress = false))
                                postEvent(ErrorResult(e))
                            }
                        } else {
                            setState(getState().copy(showProgress = false))
                            // A non-API failure is posted as it is, so the original cause
                            // reaches the error display.
                            postEvent(ErrorResult(e))
                        }
                    }
                }).addTo(disposables)
        else
            setState(
                getState().copy(
                    isValidOldPassword = oldPasswordValid,
                    isValidNewPassword = newPasswordValid,
                    isValidConfirmNewPassword = newConfirmPasswordValid,
                    newPasswordErrorMessage = newPasswordMatchRegex.second,
                    showErrors = true
                )
            )
    }

    // Returns false with the message of the first policy whose rule the password breaks
    private fun passwordMatchRegex(password: String): Pair<Boolean, String?> =
        getState().passwordPolicyList.forEach {
            // Policies are checked in list order, and the first rule that does not match the whole
            // password returns its message. For example, with rules "[a-z]+" then "\\d+", the
            // password "abc" passes the first and fails the second, giving false and the second
            // message. If no rule fails, forEach finishes and run yields true with no message.
            if (it.rule != null)
                if (!Regex(it.rule!!).matches(password)) return false to it.message
        }.run { true to null }

    /**
     * Exact string comparison with the new password held in state, so a null argument never
     * matches.
     */
    private fun confirmPasswordMatchNewPassword(it: String?): Boolean =
        getState().newPassword == it
}
