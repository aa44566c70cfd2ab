/*
 * Drives a change-password screen opened with a token. At construction it loads the password
 * policies into the view state. As the user types, it checks the new and confirmation passwords
 * against those policies. On submit it calls the change-password use case and then clears user
 * data. Every outcome is written as a copy of the view state, and success and general failures are
 * also posted as events. Checks read state.passwordPolicyList, so while that list is empty any
 * non-empty password passes.
 */
package com.talronor.clm.mobile.enterprise.omv.login.presentation.change_password

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract
import com.talronor.clm.mobile.enterprise.omv.login.data.model.OmvLoginDataContract
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.rxkotlin.addTo
import kotlin.text.Regex

class OmvChangePasswordLinkViewModel(
    val app: Application,
    val changePasswordToken: String
) :
    BaseViewModel<OmvLoginContract.OmvChangePasswordLinkViewState>(app),
    OmvLoginContract.OmvChangePasswordLinkViewModel {

    private val userUseCase: UserContract.UserUseCase = app.injector().instance()
    private val loginUseCase: OmvLoginContract.OmvLoginUseCase = app.injector().instance()
    private val parametersUseCase: ParametersContract.ParametersUseCase = app.injector().instance()

    companion object {
        // Compared with ApiError.error to decide whether a server rejection becomes an inline
        // error on the new-password field instead of a posted ErrorResult event.
        val PASSWORDS_DO_NOT_MATCH = "PASSWORDS_DO_NOT_MATCH"
    }

    /**
     * The subscription is added to disposables, so it is released together with the view model's
     * other subscriptions.
     */
    init {
        // Only policies with a non-empty rule are kept for validation
        parametersUseCase.getPasswordPolicies()
            .subscribeWith(ViewModelObserver(this, onNext = { it ->
                state = state.copy(passwordPolicyList = it.filterNot { it.rule.isNullOrEmpty() })
            }))
            .addTo(disposables)
    }

    /**
     * Sets the success, error-display and progress flags back to false once the view has drawn the
     * state.
     */
    override fun rendered() {
        state = state.copy(
            isSuccessChangePassword = false,
            showErrors = false,
            showProgress = false,
        )
    }

    /**
     * Confirmation validity is recomputed here because it depends on the new password: with
     * confirmation "abc", typing the new password from "ab" to "abc" makes the confirmation valid.
     * Errors are hidden while typing.
     */
    override fun newPasswordChanged(it: String) {
        if (passwordMatchRegex(it).first) {
            state = state.copy(isValidNewPassword = true, isValidConfirmNewPassword = state.newConfirmPassword == it, newPassword = it, showErrors = false)
        } else {
            state = state.copy(isValidNewPassword = false, isValidConfirmNewPassword = state.newConfirmPassword == it, newPassword = it, showErrors = false)
        }
    }

    /**
     * Checks against the current state.newPassword, so confirmation validity is only as fresh as
     * the last newPasswordChanged call.
     */
    override fun newConfirmPasswordChanged(it: String) {
        if (confirmPasswordMatchNewPassword(it)) {
            state = state.copy(isValidConfirmNewPassword = true, newConfirmPassword = it, showErrors = false)
        } else {
            state = state.copy(isValidConfirmNewPassword = false, newConfirmPassword = it, showErrors = false)
        }
    }

    override fun onChangePassword() {
        val newPasswordValidationPair = passwordMatchRegex(state.newPassword)
        // Empty input is rejected explicitly, because with no policies an empty password would
        // pass the regex check and an empty confirmation would equal an empty new password.
        val isEnteredNewPasswordValid = state.newPassword != "" && newPasswordValidationPair.first
        val isEnteredConfirmPasswordValid =
            state.newConfirmPassword != "" && confirmPasswordMatchNewPassword(state.newConfirmPassword)

        if (isEnteredNewPasswordValid && isEnteredConfirmPasswordValid) {
            // andThen clears user data only after the change call completes, and any error from
            // either call reaches onError.
            loginUseCase.changePassword(
                changePasswordData = OmvLoginDataContract.Request.OmvChangePasswordData(
                    token = changePasswordToken,
                    newPassword = state.newPassword,
                    confirmPassword = state.newConfirmPassword
                )
            )
                .andThen(userUseCase.clearUserData())
                .doOnSubscribe {
                    // Runs before the request starts, so progress is shown and any earlier inline
                    // message is cleared.
                    state = state.copy(isValidNewPassword = isEnteredNewPasswordValid, isValidConfirmNewPassword = isEnteredConfirmPasswordValid, showErrors = false, showProgress = true, newPasswordErrorMessage = null)
                }
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        state = state.copy(isSuccessChangePassword = true, showProgress = false)
                        postEvent(OmvLoginContract.ChangePasswordSuccessResult())
                    }

                    override fun onError(e: Throwable) {
                        when (e) {
                            is ApiError -> when {
                                // This rejection is shown inline on the new-password field. The
                                // message is taken from the first violation if one exists,
                                // otherwise from the exception message.
                                e.error == PASSWORDS_DO_NOT_MATCH -> state =
                                    state.copy(isValidNewPassword = false, showErrors = true, showProgress = false, newPasswordErrorMessage = e.violations?.firstOrNull()?.message ?: e.message)
                                else -> {
                                    state = state.copy(
                                        showProgress = false
                                    )
                                    // Other API errors only stop progress and are passed to the
                                    // view as an event.
                                    postEvent(ErrorResult(e))
                                }
                            }
                            else -> {
                                state = state.copy(
                                    showProgress = false
                                )
                                // Errors that are not ApiError reach the view as they are, so
                                // their details are passed on.
                                postEvent(ErrorResult(e))
                            }

                        }
                    }
                })
                .addTo(disposables)
        } else {
            // Marks each field with its own result. The message is the failing policy's message,
            // or null when only the confirmation is wrong.
            state = state.copy(
                isValidNewPassword = isEnteredNewPasswordValid,
                isValidConfirmNewPassword = isEnteredConfirmPasswordValid,
                showErrors = true,
                newPasswordErrorMessage = newPasswordValidationPair.second
            )
        }
    }

    // Returns false with the message of the first policy whose rule the password does not match
    private fun passwordMatchRegex(password: String): Pair<Boolean, String?> {
        // The return inside forEach leaves the whole function at the first failing policy. run is
        // reached only if every policy passed. Regex.matches needs the whole password to match, so
        // the rule "[a-z]+" rejects "abc1".
        return state.passwordPolicyList.forEach {
            val rule = it.rule
            // Policies with a null rule are skipped, even though init already filters them out.
            if (rule != null) {
                val result = Regex(rule).matches(password)
                if (!result) {
                    return Pair(false, it.message)
                }
            }
        }.run { return Pair(true, null) }
    }

    /**
     * Plain case-sensitive string equality, so "Abc" does not match "abc".
     */
    private fun confirmPasswordMatchNewPassword(it: String) = state.newPassword == it

    override fun getDefaultViewState() =
        OmvLoginContract.OmvChangePasswordLinkViewState()
}
