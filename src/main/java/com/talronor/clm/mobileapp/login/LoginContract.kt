/*
 * Defines the contracts for a three-screen login flow: sign-in, requesting a password reset, and
 * confirming the reset. Each screen has a view, a presenter and a view model. The login and reset
 * screens also have use cases, and login has a repository. Views expose user actions as RxJava
 * Observables and take a screen-specific state through render. Use cases return Completable,
 * Single or Observable results built over the repository's Singles.
 */
package com.talronor.clm.mobileapp.login

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.AuthenticationData
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.login.data.Program
import com.talronor.clm.mobileapp.login.data.ResetPasswordData
import com.talronor.clm.mobileapp.login.presentation.ConfirmationResettingPasswordScreen
import com.talronor.clm.mobileapp.login.presentation.LoginScreen
import com.talronor.clm.mobileapp.login.presentation.ResetPasswordScreen
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface LoginContract {
    interface LoginView : Architecture.Screen<LoginPresenter>, BaseView {
        fun loginPressed(): Observable<Any>

        fun loginChanged(): Observable<String>

        fun passwordChanged(): Observable<String>

        fun resetPasswordPressed(): Observable<Any>

        /**
         * Defaults to Observable.never(), so a view without biometric support need not override
         * this and the stream simply never emits.
         */
        fun biometricPressed(): Observable<Any> = Observable.never()

        fun hideKeyboard()

        fun render(state: LoginScreen.LoginViewState)

    }
    interface LoginPresenter : Architecture.Presenter {
        fun getHintLogin(state: LoginScreen.LoginViewState): String
    }
    interface LoginViewModel : Architecture.ViewModel<LoginScreen.LoginViewState> {
        fun login()

        fun loginChanged(login: String)

        fun passwordChanged(password: String)

        fun biometricPressed()

        fun onErrorLogin(cause: Throwable)
    }

    interface LoginUseCase : Architecture.UseCase {
        fun login(username: String, password: String, programId: Long?): Completable
        /**
         * Reports success only through the callback; this signature has no result type or error
         * channel.
         */
        fun biometricAuth(username: String, success: () -> Unit)
        fun doSupportBiometric(): Boolean
        /**
         * Absence is wrapped in ClmOptional because an RxJava 2 Single cannot emit null, while
         * getUser below returns a plain nullable instead.
         */
        fun getUserSingle(): Single<ClmOptional<UserLoginDetails>>
        fun getUser(): UserLoginDetails?
        fun getPrograms(): Observable<List<Program>>

        /**
         * removedData has a default but is followed by required parameters, so callers can skip it
         * only by using named arguments. captchaToken and imei have no defaults and must always be
         * passed, even as null.
         */
        fun login(
            username: String,
            password: String,
            programId: Long?,
            removedData: Boolean = true,
            captchaToken: String?,
            imei: String?
        ): Completable

    }

    interface LoginRepository : Architecture.LocalRepository {

        /**
         * Resolves to the authentication result and the user details together, so the caller gets
         * both from one request.
         */
        fun login(login: String, password: String, programId: Long?) : Single<Pair<AuthenticationData, UserLoginDetails>>
        fun getUserSingle(): Single<ClmOptional<UserLoginDetails>>

        /**
         * The repository yields a one-shot Single, while the use case exposes programs as an
         * Observable.
         */
        fun getPrograms(): Single<List<Program>>

        /**
         * Like removedData above, encryptedPassword can be omitted only by naming the later
         * arguments.
         */
        fun login(
            login: String,
            password: String,
            programId: Long?,
            encryptedPassword: String = "",
            captchaToken: String?,
            imei: String?,
        ): Single<Pair<AuthenticationData, UserLoginDetails>>

        fun resetPassword(resetPasswordData: ResetPasswordData): Completable

    }

    // RESET PASSWORD

    interface ResetPasswordView : Architecture.Screen<ResetPasswordPresenter>, BaseView {
        fun resetPasswordPressed(): Observable<Any>

        fun emailChanged(): Observable<String>

        fun hideKeyboard()

        fun render(state: ResetPasswordScreen.ResetPasswordViewState)

        fun showToolbar()
    }
    interface ResetPasswordPresenter : Architecture.Presenter {
        fun getHintResetPassword(state: ResetPasswordScreen.ResetPasswordViewState): String
    }
    interface ResetPasswordViewModel : Architecture.ViewModel<ResetPasswordScreen.ResetPasswordViewState> {
        fun resetPassword()

        fun emailChanged(email: String)

        fun rendered()
    }

    interface ResetPasswordUseCase : Architecture.UseCase {
        /**
         * Every identifier defaults to null, so callers name whichever one they have; the
         * signature does not force at least one to be set.
         */
        fun resetPassword(email: String? = null, username: String? = null, phoneNumber: String? = null): Completable

    }

    // CONFIRMATION RESET PASSWORD

    interface ConfirmationResettingPasswordView : Architecture.Screen<ConfirmationResettingPasswordPresenter>, BaseView {
        fun donePressed(): Observable<Any>

        fun render(state: ConfirmationResettingPasswordScreen.ConfirmationResettingPasswordViewState)
    }
    /**
     * Adds nothing to the base Presenter; this screen needs no presenter-specific calls.
     */
    interface ConfirmationResettingPasswordPresenter : Architecture.Presenter
    interface ConfirmationResettingPasswordViewModel : Architecture.ViewModel<ConfirmationResettingPasswordScreen.ConfirmationResettingPasswordViewState> {
        fun goToLoginScreen()
    }
}
