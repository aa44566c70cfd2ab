/*
 * Drives a reset-password screen. On creation it zips four parameter lookups into flags that say
 * how the entered text may be sent. resetPassword then picks the first enabled kind, in the order
 * email, login, phone number, and calls the use case. A CompletableObserver made for each call
 * feeds the result back: it shows progress, marks success or sets an error message, while rendered
 * resets the success flag after the screen has drawn it. Every change goes through setState copies
 * of the view state, and subscriptions are added to disposables.
 */
package com.talronor.clm.mobileapp.login.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.login.LoginContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.CompletableObserver
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function4
import io.reactivex.rxkotlin.addTo

open class ResetPasswordViewModel(app: Application) : BaseViewModel<ResetPasswordScreen.ResetPasswordViewState>(app),
        LoginContract.ResetPasswordViewModel {

    protected val useCase: LoginContract.ResetPasswordUseCase = app.injector().kodein.instance()
    protected val parametersUseCase: ParametersContract.ParametersUseCase = app.injector().kodein.instance()

    init {
        // zip emits only once all four lookups have emitted, and the lambda keeps their order, so
        // the indexes 0 to 3 in onNext line up with email, identifiers, login and phone number.
        Observable.zip(
                parametersUseCase.getParameter(Parameter.CUSTOMER_AUTH_VIA_EMAIL),
                parametersUseCase.getParameter(Parameter.CUSTOMER_AUTH_VIA_IDENTIFIERS),
                parametersUseCase.getParameter(Parameter.CUSTOMER_AUTH_VIA_LOGIN),
                parametersUseCase.getParameter(Parameter.CUSTOMER_AUTH_VIA_PHONE_NUMBER),
                Function4 { isAuthEmail: ClmOptional<Parameter>,
                            isAuthIdentifiers: ClmOptional<Parameter>,
                            isAuthLogin: ClmOptional<Parameter>,
                            isAuthPhoneNumber: ClmOptional<Parameter> -> listOf(isAuthEmail, isAuthIdentifiers, isAuthLogin, isAuthPhoneNumber) })
                .subscribeWith(ViewModelObserver<List<ClmOptional<Parameter>>>(this, onNext = { list ->
                    setState { copy(isAuthEmail = list[0].value?.value?.toBoolean() ?: false,
                            isAuthIdentifiers = list[1].value?.value?.toBoolean() ?: false,
                            isAuthLogin = list[2].value?.value?.toBoolean() ?: false,
                            isAuthPhoneNumber = list[3].value?.value?.toBoolean() ?: false,
                            message = null) }
                }))
                .addTo(disposables)
    }

    override fun getDefaultViewState() = ResetPasswordScreen.ResetPasswordViewState()

    override fun rendered() {
        setState { copy(resetPasswordSuccessful = false) }
    }

    override fun resetPassword() {
        // Only an empty string fails here, so a value of just spaces still counts as valid.
        if (state.email != "") {
            setState { copy(isValidEmail = true) }
        } else {
            setState { copy(isValidEmail = false) }
        }

        if (state.isValidEmail) {
            // The branches are checked in order, so with both email and login enabled the text
            // goes as email. With none of the three enabled, no request is sent and no message is
            // set.
            if (state.isAuthEmail) {
                useCase.resetPassword(email = state.email).subscribe(completableObserver())
            } else if (state.isAuthLogin) {
                useCase.resetPassword(username = state.email).subscribe(completableObserver())
            } else if (state.isAuthPhoneNumber) {
                useCase.resetPassword(phoneNumber = state.email).subscribe(completableObserver())
            }
        }
    }

    protected fun completableObserver(): CompletableObserver {
        return object : CompletableObserver {
            override fun onSubscribe(d: Disposable) {
                setState { copy(showProgress = true) }
                addToDisposables(d)
            }

            override fun onComplete() {
                setState { copy(showProgress = false, resetPasswordSuccessful = true) }
            }

            override fun onError(e: Throwable) {
                // An ApiError shows its first violation's message when it has one, otherwise its
                // own message.
                if (e is ApiError) {
                    setState { copy(showProgress = false, message = e.violations?.firstOrNull()?.message ?: e.message) }
                } else {
                    setState { copy(showProgress = false, message = "Something went wrong") }
                }
            }
        }
    }

    override fun emailChanged(email: String) {
        // The message is cleared on every edit, so an earlier error goes away as soon as the user
        // types.
        setState { copy(message = null) }
        if (email == "") {
            setState { copy(email = email, isValidEmail = false) }
        } else {
            setState { copy(email = email, isValidEmail = true) }
        }
    }
}
