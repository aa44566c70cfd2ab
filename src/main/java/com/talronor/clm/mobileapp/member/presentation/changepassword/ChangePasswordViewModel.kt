/*
 * Holds the change-password form state and runs one of two flows. A non-empty token given at
 * construction puts the state into reset mode; otherwise the user changes a known password. Text
 * events copy each field into the state, and onChangePassword validates the fields, calls the
 * member use case and reports the outcome through showDialog, textDialog and
 * isSuccessChangePassword. Construction also loads the password policies, keeps the active ones
 * and asks for a rule update on those without one. Both use cases come from the application's
 * Kodein injector.
 */
package com.talronor.clm.mobileapp.member.presentation.changepassword

import android.app.Application
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.PasswordPolicy
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.R
import com.talronor.clm.mobileapp.member.data.model.ChangePassword
import com.talronor.clm.mobileapp.member.data.model.ChangeResetPassword
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import io.reactivex.Completable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

open class ChangePasswordViewModel(val app: Application, val token: String) :
    BaseViewModel<MemberContract.ChangePasswordViewState>(app), MemberContract.ChangePasswordViewModel {

    private val useCase: MemberContract.MemberUseCase = app.injector().kodein.instance()
    protected val parameterUseCase: ParametersContract.ParametersUseCase = app.injector().kodein.instance()

    init {
        if(token != "")
            state = state.copy(isResetPassword = true)
        // This open method is called from init, so an override runs before any subclass fields are
        // initialised.
        updatePasswordPolicy()
    }


    open fun updatePasswordPolicy(){
        parameterUseCase.getPasswordPolicies()
            .subscribeWith(ViewModelObserver(this, onNext = {
                val policies = it.filter {
                    // Status matching ignores case, so a status equal to any name in
                    // STATUS_ACTIVE_NAMES_LIST in any letter case counts as active.
                    PasswordPolicy.STATUS_ACTIVE_NAMES_LIST.stream().anyMatch { name -> it.status.equals(name, true) }
                }
                policies.filter {
                    //update only active policies that have no rule yet.
                    it.rule == null
                }.forEach {
                    // Each update runs on its own. The list stored below is the filtered list as
                    // received and is not refreshed after these updates finish.
                    parameterUseCase.updatePasswordPolicy(it.id)
                            .subscribeBy(onError = {

                            }, onComplete = {

                            }).addTo(disposables)
                }
                state = state.copy(passwordPolicyList = policies)
            })).addTo(disposables)
    }

    /**
     * isResetPassword starts from this default and is set to true only in init.
     */
    override fun getDefaultViewState(): MemberContract.ChangePasswordViewState =
        MemberContract.ChangePasswordViewState()


    /**
     * Each field handler swaps in a copy of the state, so all other fields, including the dialog
     * flags, keep their values.
     */
    override fun oldPasswordChanged(it: String) {
        state = state.copy(oldPassword = it)
    }

    override fun newPasswordChanged(it: String) {
        state = state.copy(newPassword = it)
    }

    override fun confirmNewPasswordChanged(it: String) {
        state = state.copy(confirmNewPassword = it)
    }

    /**
     * A validation failure only sets showDialog and textDialog with a string resource; no request
     * is sent.
     */
    override fun onChangePassword() {
        if(state.isResetPassword){
            // Reset mode never reads oldPassword. Both new fields must be filled and equal, so new
            // "abc" with confirm "abd" shows the mismatch message.
            if (state.newPassword == "" || state.confirmNewPassword == "") {
                state = state.copy(
                        showDialog = true, textDialog = app.resources.getString(R.string
                        .labels_cma_core_validation_fieldRequired)
                )
            } else {
                if (state.newPassword != state.confirmNewPassword) {
                    state = state.copy(
                            showDialog = true, textDialog = app.resources.getString(R.string
                            .labels_cma_member_error_passwordDoNotMatch)
                    )
                } else {
                    // The token from construction goes with both new values into the reset
                    // request.
                    useCase.changeResetPassword(ChangeResetPassword(token,state.newPassword, state.confirmNewPassword))
                            .subscribe(object : ViewModelCompletableObserver(this) {
                                override fun onComplete() {
                                    state = state.copy(
                                            showDialog = true, isSuccessChangePassword = true, textDialog = app.resources.getString(R.string
                                            .labels_cma_core_success_edit)
                                    )
                                }

                                override fun onError(e: Throwable) {
                                    state = state.copy(
                                            showDialog = true, isSuccessChangePassword = false, textDialog = e.message
                                            ?: ""
                                    )

                                }
                            })
                }
            }
        } else {
            // Normal mode requires only the old and new fields; confirmNewPassword is neither
            // required nor compared here.
            if (state.newPassword == "" || state.oldPassword == "") {
                state = state.copy(showDialog = true, textDialog = app.resources.getString(R.string
                    .labels_cma_core_validation_fieldRequired))
            } else {
                // Login with the new password once it has been changed
                val loginCompletable = app.injector().with { state.newPassword }.instance<Completable>(MemberContract
                        .LOGIN)
                // andThen subscribes to the login only after the change completes. So onComplete
                // means both steps succeeded, and a failure in either step arrives in onError.
                useCase.changePassword(ChangePassword(state.oldPassword, state.newPassword))
                        .andThen(loginCompletable)
                        .subscribe(object : ViewModelCompletableObserver(this) {
                            override fun onComplete() {
                                state = state.copy(showDialog = true, isSuccessChangePassword = true, textDialog = app.resources.getString(R.string.labels_cma_core_success_edit))
                            }

                            override fun onError(e: Throwable) {
                                state = state.copy(showDialog = true, isSuccessChangePassword = false, textDialog = e.message ?: "")

                            }
                        })
            }
        }
    }


}
