/*
 * Keeps the login screen's view state and changes it by copying the current state with new fields.
 * On creation it reads four authentication-mode parameters and stores each as a boolean flag.
 * After that it reacts to field edits, login attempts, errors and biometric results. A login reads
 * the selected program from local preferences and passes the request through the OTP handler. Each
 * OTP event marks the login successful and switches off every filter in the shared filter
 * singleton. Every subscription is added to disposables.
 */
package com.talronor.clm.mobileapp.login.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.data.model.Program
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.domain.otp.OtpContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.login.LoginContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.Observable
import io.reactivex.functions.Function4
import io.reactivex.rxkotlin.addTo

open class LoginViewModel(app: Application) : BaseViewModel<LoginScreen.LoginViewState>(app),
        LoginContract.LoginViewModel {

    protected val parametersUseCase: ParametersContract.ParametersUseCase = app.injector().kodein.instance()
    protected val useCase: LoginContract.LoginUseCase = app.injector().kodein.instance()
    private val otpUseCase: OtpContract.OtpUseCase = app.injector().kodein.instance()

    init {
        // The zip waits for one value from each of the four parameter streams and emits them as a
        // list in a fixed order, and the destructuring in onNext depends on that order. A missing
        // parameter or value becomes false. For example, if only the email parameter reads "true",
        // isAuthEmail is true and the other three flags are false.
        Observable.zip(
                parametersUseCase.getParameter(Parameter.CUSTOMER_AUTH_VIA_EMAIL),
                parametersUseCase.getParameter(Parameter.CUSTOMER_AUTH_VIA_IDENTIFIERS),
                parametersUseCase.getParameter(Parameter.CUSTOMER_AUTH_VIA_LOGIN),
                parametersUseCase.getParameter(Parameter.CUSTOMER_AUTH_VIA_PHONE_NUMBER),
                Function4<ClmOptional<Parameter>, ClmOptional<Parameter>, ClmOptional<Parameter>, ClmOptional<Parameter>, List<ClmOptional<Parameter>>> { isAuthEmail, isAuthIdentifiers, isAuthLogin, isAuthPhoneNumber ->
                    listOf(isAuthEmail, isAuthIdentifiers, isAuthLogin, isAuthPhoneNumber)
                }
        )
                .subscribeWith(ViewModelObserver<List<ClmOptional<Parameter>>>(this, onNext = { parameters ->
                    val (CUSTOMER_AUTH_VIA_EMAIL, CUSTOMER_AUTH_VIA_IDENTIFIERS, CUSTOMER_AUTH_VIA_LOGIN, CUSTOMER_AUTH_VIA_PHONE_NUMBER) = parameters.map { it.value?.value?.toBoolean() }
                    setState(getState().copy(isAuthEmail = CUSTOMER_AUTH_VIA_EMAIL ?: false,
                            isAuthLogin = CUSTOMER_AUTH_VIA_LOGIN ?: false,
                            isAuthPhoneNumber = CUSTOMER_AUTH_VIA_PHONE_NUMBER ?: false,
                            isAuthIdentifiers = CUSTOMER_AUTH_VIA_IDENTIFIERS ?: false
                    ))
                }))
                .addTo(disposables)
    }

    /**
     * Setting loginSuccessful back to false lets login() run again after an edit, because login()
     * returns early while that flag is true.
     */
    override fun passwordChanged(password: String) {
        setState(getState().copy(
                password = password,
                loginSuccessful = false
        ))
        // Once the user edits a field, the previous error message and the wrong-password flag are
        // cleared.
        setState(getState().copy(message = null, wrongPassword = false))
    }

    override fun loginChanged(login: String) {
        setState(getState().copy(
                username = login,
                loginSuccessful = false
        ))
        // This is the same feedback reset as in passwordChanged.
        setState(getState().copy(message = null, wrongPassword = false))
    }

    override fun onErrorLogin(cause: Throwable) {
        // Only an InvalidGrant error marks the password as wrong. Any other error only shows its
        // message.
        if (cause is ApiError.InvalidGrant) setState(getState().copy(wrongPassword = true, message = cause.message))
        else setState(getState().copy(
                message = cause.message
        ))
    }

    override fun login() {
        var state = getState()
        // The program id is read again from the saved preference on each attempt, and a missing or
        // non-numeric value gives null. This copy stays local: it is passed to the use case but
        // not stored with setState.
        state = state.copy(programId = parametersUseCase.getLocalPreference(Program.SELECTED_PROGRAM)?.toLongOrNull())
        // A login that is already marked successful is not sent again.
        if (state.loginSuccessful) return

        val completable = useCase.login(state.username, state.password, state.programId)
        // Each OtpEvent from handleOtp marks the login successful: a completed login is handed on as
        // a value (the Completable form only completes, with no event).
        otpUseCase.handleOtp(completable.toSingleDefault(Unit), disposables)
                .doOnSubscribe {
                    // The success flag is cleared as soon as the OTP flow is subscribed.
                    setState(getState().copy(loginSuccessful = false))
                }
                .subscribeWith(ViewModelObserver<OtpContract.OtpEvent>(this, onNext = {
                    setState(getState().copy(loginSuccessful = true))
                    // Reset every active filter after a successful login
                    getFilterSingleton().getFilters().forEach {
                        // Each filter entry is deactivated one by one; the filter maps themselves
                        // are kept.
                        it.value.filterData.forEach { it.isActive = false }
                    }
                }))
                .addTo(disposables)
    }

    /**
     * When a user is stored, the username is filled in and the use case decides whether to offer
     * biometric login. Otherwise the empty default state is used.
     */
    override fun getDefaultViewState(): LoginScreen.LoginViewState {
        val user = useCase.getUser()
        if (user != null) return LoginScreen.LoginViewState(username = user.login, doShowBiometricAuth = useCase.doSupportBiometric())
        else return LoginScreen.LoginViewState()
    }

    override fun biometricPressed() {
        // Success is set only inside the callback, so it depends on the biometric flow invoking
        // it.
        useCase.biometricAuth(getState().username) {
            setState(getState().copy(loginSuccessful = true))
        }
    }
}
