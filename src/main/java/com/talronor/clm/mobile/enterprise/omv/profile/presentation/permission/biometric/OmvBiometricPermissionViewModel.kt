/*
 * Holds the state of the biometric permission screen and carries out the password check that
 * enables biometric login. Construction loads the stored user's login details into the state.
 * Without those details, login does nothing. Each password edit resets success, message and
 * internal-error flags. login then chains, in order, the server login, password encryption and
 * saving a local preference. Failures end in handleLoginError, which either puts a server message
 * on the password field or posts an ErrorResult event.
 */
package com.talronor.clm.mobile.enterprise.omv.profile.presentation.permission.biometric

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract
import com.talronor.clm.mobile.enterprise.omv.profile.OmvProfileContract
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

class OmvBiometricPermissionViewModel(val app: Application):
        BaseViewModel<OmvProfileContract.OmvBiometricPermissionViewState>(app),
        OmvProfileContract.OmvBiometricPermissionViewModel
{
    companion object {
        /**
         * Both codes, together with the one above, are the only ApiError codes whose message is
         * shown on the password field; every other error is posted as an ErrorResult.
         */
        const val CUSTOMER_WRONG_LOGIN_OR_PASSWORD = "CUSTOMER_WRONG_LOGIN_OR_PASSWORD"
        const val USER_INVALID_LOGIN_OR_PASSWORD = "USER_INVALID_LOGIN_OR_PASSWORD"
    }

    // Tracks the running login chain so a repeated login can remove it from disposables; removing
    // it from a CompositeDisposable also disposes it.
    private var loginDisposable: Disposable? = null

    private val loginUseCase = app.injector().kodein.instance<OmvLoginContract.OmvLoginUseCase>()
    private val parameterUseCase = app.injector().kodein.instance<ParametersContract.ParametersUseCase>()

    init {
        // Runs once per instance; until it delivers a user, login returns without changing state.
        getUserLoginDetails()
    }

    override fun getDefaultViewState(): OmvProfileContract.OmvBiometricPermissionViewState =
            OmvProfileContract.OmvBiometricPermissionViewState()

    private fun getUserLoginDetails() {
        loginUseCase.getUserSingle()
                .subscribeWith(ViewModelSingleObserver<ClmOptional<UserLoginDetails>>(this, false, false) { t ->
                    t.value?.let {
                        state = state.copy(userLoginDetails = it)
                    }
                }).addTo(disposables)
    }

    override fun passwordChanged(password: String) {
        // Clearing loginSuccessful here is what lets login run again after a success, once the
        // user edits the password.
        state = state.copy(password = password, loginSuccessful = false, message = null, showInternalError = false)
    }

    override fun loginWithCaptcha(token: String) {
        // The captcha token is kept in state, so later plain login calls also send it.
        state = state.copy(captchaToken = token)
        login()
    }

    override fun login() {
        // After a success, further confirm presses are ignored until passwordChanged resets the
        // flag.
        if(state.loginSuccessful)
            return

        // An empty password never reaches the server; it only sets showInternalError for the
        // screen to show.
        if(state.password.isEmpty()) {
            // show internal error
            state = state.copy(loginSuccessful = false, message = null, showInternalError = true)
            return
        }
        state.userLoginDetails ?: return

        loginDisposable?.let { disposables.remove(it) }
        // Each step starts only after the one before completes: login, then encryptPassword, then
        // saving "true" under USER_BIOMETRIC_PERMISSION. A failure at any step skips the rest and
        // goes to handleLoginError.
        loginDisposable = loginUseCase.login(state.userLoginDetails!!.login, state.password, null, false, state.captchaToken, null)
                .doOnComplete {
                    // Keeps the progress bar on between steps so it does not flicker off before
                    // the chain ends.
                    state = state.copy(loginSuccessful = false, showProgress = true, showInternalError = false)
                }
                .andThen(loginUseCase.encryptPassword(state.userLoginDetails!!.login, state.password))
                .doOnComplete {
                    state = state.copy(loginSuccessful = false, showProgress = true, showInternalError = false)
                }
                .andThen(Completable.fromCallable {
                    // The preference is written only after login and encryption both succeed.
                    parameterUseCase.setLocalPreference("USER_BIOMETRIC_PERMISSION", true.toString())
                })
                .doOnSubscribe {
                    // Runs before the login request starts, turning on progress and clearing any
                    // previous message.
                    state = state.copy(loginSuccessful = false, showProgress = true, message = null, showInternalError = false)
                }
                .subscribe({
                    // Success turns progress off and sets loginSuccessful, which blocks repeat
                    // logins.
                    state = state.copy(loginSuccessful = true, showProgress = false, showInternalError = false)
                }, {
                    handleLoginError(it)
                })
                .also { disposables.add(it) }
    }

    private fun handleLoginError(it: Throwable) {
        // Every branch turns progress off, so the spinner never stays on after a failure.
        if (it is ApiError) {
            when (it.error) {
                USER_INVALID_LOGIN_OR_PASSWORD -> {
                    state = state.copy(showProgress = false, message = it.message, showInternalError = false)
                }
                CUSTOMER_WRONG_LOGIN_OR_PASSWORD -> {
                    state = state.copy(showProgress = false, message = it.message, showInternalError = false)
                }
                else -> {
                    // Unknown codes show no field message; the error goes out as an event for
                    // generic handling.
                    state = state.copy(showProgress = false, message = null, showInternalError = false)
                    postEvent(ErrorResult(it))
                }
            }
        } else {
            state = state.copy(showProgress = false, message = null, showInternalError = false)
            postEvent(ErrorResult(it))
        }
    }

}
