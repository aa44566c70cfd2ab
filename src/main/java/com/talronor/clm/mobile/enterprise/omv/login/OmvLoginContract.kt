/*
 * Defines the contract for the login feature and the screens around it: account activation,
 * resending verification, password reset, change-password links and a reduced "refresh" login.
 * Each screen is split into a view, a presenter and a view model. Views expose user input as Rx
 * Observable streams and take a whole immutable state object in render(). Use cases and the
 * repository return Single or Completable, so the async result of each step is explicit in its
 * signature. Sealed route classes, result marker classes and shared key constants complete the set
 * that the implementations pass between one another.
 */
package com.talronor.clm.mobile.enterprise.omv.login

import android.webkit.WebResourceRequest
import com.talronor.clm.mobile.enterprise.omv.login.data.model.OmvLoginDataContract
import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.AuthenticationData
import com.talronor.clm.mobileapp.core.data.model.PasswordPolicy
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.login.LoginContract
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.Serializable

/**
 * The interface holds no members of its own apart from the companion object, so it works as a
 * namespace, and every type below is referred to as OmvLoginContract.X.
 */
interface OmvLoginContract {

    /**
     * NONE and BOTH let one value name neither, either or both of the two input fields;
     * OmvLoginViewState starts at NONE.
     */
    enum class LoginFieldType {
        LOGIN, PASSWORD, NONE, BOTH
    }

    /**
     * OmvLoginViewState defaults to EMAIL, so biometric login has to be chosen explicitly.
     */
    enum class LoginMethod {
        EMAIL, BIOMETRIC
    }

    // Components
    interface OmvLoginViewModel : Architecture.ViewModel<OmvLoginViewState> {
        fun login()
        fun loginChanged(login: String)
        fun passwordChanged(password: String)
        fun acceptOffer()
        fun clearOfferToken()
        fun biometricPressed()
        fun loginWithCaptcha(token: String)
        fun loginWithSocial(socialDomain: String)
        fun setBiometricPermission(granted: Boolean)
        /**
         * The return type is non-null, so the view model must always be able to build the
         * arguments that OmvAcceptOfferRoute carries.
         */
        fun getOfferActivationDetails(): OmvOfferContract.OmvOfferDetailsArguments
        /**
         * Takes the state as a parameter instead of reading the current one, so the caller decides
         * which snapshot is checked.
         */
        fun checkCustomerCard(state: OmvLoginViewState)
        fun activateAccount()
        /**
         * Synchronous Boolean, unlike the Rx-based calls elsewhere, so it can be asked inline
         * before login() is triggered.
         */
        fun isLoginPasswordValid(): Boolean
    }

    /**
     * Button presses are Observable<Any> because only the fact that an item was emitted matters,
     * not its value.
     */
    interface OmvLoginView : LoginContract.LoginView {
        fun facebookPressed(): Observable<Any>
        fun googlePressed(): Observable<Any>
        fun requestToolbarFocus()
        fun hideErrors()
        fun render(state: OmvLoginViewState)
        fun resendActivationPressed(): Observable<Any>
        fun doNotHaveEmailPressed(): Observable<Any>
        fun hideProgress()
    }

    interface OmvLoginRepository : LoginContract.LoginRepository {
        /**
         * WebResourceRequest is the request type Android's WebView hands to its client, so login
         * can be completed from a request the embedded page makes; the Single yields both the
         * tokens and the user details together.
         */
        fun loginAt(request: WebResourceRequest): Single<Pair<AuthenticationData, UserLoginDetails>>
        /**
         * The page arrives as a single String, fetched once per subscription.
         */
        fun getLoginPage(): Single<String>
        /**
         * Each account operation takes its own request type from OmvLoginDataContract and reports
         * only completion or failure.
         */
        fun activateAccount(activationAccountData: OmvLoginDataContract.Request.OmvActivationAccountData): Completable
        fun resendVerification(resendVerificationData: OmvLoginDataContract.Request.OmvResendVerificationData): Completable
        fun terminateAccount(terminationAccountData: OmvLoginDataContract.Request.OmvTerminationAccountData): Completable
        fun changePassword(changePasswordData: OmvLoginDataContract.Request.OmvChangePasswordData): Completable
    }

    interface OmvLoginPresenter : LoginContract.LoginPresenter {
        fun setBiometricPermission(granted: Boolean)
        fun goToOfferDetails()
    }

    interface OmvLoginUseCase : LoginContract.LoginUseCase {
        /**
         * Takes no argument, so whatever it decrypts is held behind the use case rather than
         * passed in by the caller.
         */
        fun decryptPassword(): Single<String>
        /**
         * Unlike the repository's loginAt, this returns a Completable, so the authentication pair
         * stays inside the use case and callers see only success or failure.
         */
        fun loginAt(request: WebResourceRequest): Completable
        fun getLoginPage(): Single<String>
        fun encryptPassword(username: String, password: String): Completable
        fun loginAsGuest(): Completable
        fun setUserEncryptedPassword(userEncryptedPassword: String): Completable
        /**
         * Takes a bare token, whereas the repository's activateAccount expects a request object.
         */
        fun activateAccount(token: String): Completable
        fun terminateAccount(token: String): Completable
        fun changePassword(changePasswordData: OmvLoginDataContract.Request.OmvChangePasswordData): Completable
        /**
         * Synchronous and nullable: null means no user details are available at the time of the
         * call.
         */
        fun getUserData(): UserLoginDetails?
    }

    /**
     * Renders OmvResetPasswordViewState, so the resend and reset screens share one state shape.
     */
    interface OmvResendVerificationView : Architecture.Screen<OmvResendVerificationPresenter>, BaseView {
        fun requestToolbarFocus()
        fun emailChanged(): Observable<String>
        fun resendVerificationPressed(): Observable<Any>
        fun render(state: OmvResetPasswordViewState)
        fun hideKeyboard()
    }

    /**
     * Adds nothing to Architecture.Presenter; the screen's behaviour sits in its view and view
     * model.
     */
    interface OmvResendVerificationPresenter : Architecture.Presenter

    interface OmvResendVerificationViewModel : Architecture.ViewModel<OmvResetPasswordViewState> {
        fun emailChanged(email: String)
        fun resendVerification()
        fun rendered()
    }

    interface OmvResendVerificationUseCase : Architecture.UseCase {
        /**
         * Takes a plain email string, while the repository's resendVerification takes an
         * OmvResendVerificationData.
         */
        fun resendVerification(email: String): Completable
    }

    /**
     * The confirmation screen has one input stream only: the continue button.
     */
    interface OmvConfirmationResendVerificationView : Architecture.Screen<OmvConfirmationResendVerificationPresenter>, BaseView {
        fun buttonContinuePressed(): Observable<Any>
    }

    interface OmvConfirmationResendVerificationPresenter : Architecture.Presenter

    /**
     * Matches OmvResendVerificationView member for member except for the action stream's name.
     */
    interface OmvResetPasswordView : Architecture.Screen<OmvResetPasswordPresenter>, BaseView {
        fun requestToolbarFocus()
        fun emailChanged(): Observable<String>
        fun resetPasswordPressed(): Observable<Any>
        fun render(state: OmvResetPasswordViewState)
        fun hideKeyboard()
    }

    interface OmvResetPasswordPresenter : Architecture.Presenter

    interface OmvResetPasswordViewModel : Architecture.ViewModel<OmvResetPasswordViewState> {
        fun emailChanged(email: String)
        fun resetPassword()
        fun rendered()
    }

    interface OmvConfirmationResetPasswordView : Architecture.Screen<OmvConfirmationResetPasswordPresenter>, BaseView {
        fun buttonContinuePressed(): Observable<Any>
    }

    interface OmvConfirmationResetPasswordPresenter : Architecture.Presenter

    // View State
    data class OmvLoginViewState(
            override val stateNetwork: String? = "",
            override val stateSync: String? = "",
            val field: LoginFieldType = LoginFieldType.NONE,
            val loginSuccessful: Boolean = false,
            val shouldRequestForNewCard: Boolean = true,
            val flavor: String = "",
            val username: String = "",
            val password: String = "",
            val errorMessage: String? = null,
            val shouldShowProgressBar: Boolean = false,
            val isError: Boolean = false,
            val captchaToken: String? = null,
            val loginMethod: LoginMethod = LoginMethod.EMAIL,
            val supportBiometric: Boolean = false,
            val userLogin: String = "",
            val marketingOfferToken: String? = null,
            val customerCardCode: String? = null,
            val hasEncryptedPassword: Boolean = false,
            val grantedUserBiometricPermission: Boolean? = null,
            val biometricPermissionCheckBoxValue: Boolean = false,
            val showBiometricDialogAutomatically: Boolean = true
    ) : BaseViewModel.ApplicationViewState

    /**
     * isValidEmail defaults to true, so a fresh state treats the email as valid until something
     * sets it to false; message is null until there is text to show.
     */
    data class OmvResetPasswordViewState(
            override val stateNetwork: String? = "",
            override val stateSync: String? = "",
            val email: String = "",
            val message: String? = null,
            val showProgress: Boolean = false,
            val isValidEmail: Boolean = true,
            val errorMessageForMailField: Boolean = false,
            val resetPasswordSuccessful: Boolean = false
    ) : BaseViewModel.ApplicationViewState

    /**
     * Unlike the login state, newPasswordErrorMessage defaults to an empty string rather than
     * null, and showErrors starts as true; the policy list is empty until rules are supplied.
     */
    data class OmvChangePasswordLinkViewState(
            override val stateNetwork: String? = "",
            override val stateSync: String? = "",
            val newPassword: String = "",
            val newConfirmPassword: String = "",
            val isValidNewPassword: Boolean = true,
            val isValidConfirmNewPassword: Boolean = true,
            val isSuccessChangePassword: Boolean = false,
            val showErrors: Boolean = true,
            val showProgress: Boolean = false,
            val newPasswordErrorMessage: String? = "",
            val passwordPolicyList: List<PasswordPolicy> = emptyList()
    ) : BaseViewModel.ApplicationViewState


    // Navigation Routes
    sealed class OmvUriRoutes : Serializable {
        /**
         * Routes are Serializable so they can travel in an Android Bundle or Intent extra; each
         * carries an id string.
         */
        class OmvUriSplashRegisterRoute(val id: String) : OmvUriRoutes()
        class OmvUriRegisterRoute(val id: String) : OmvUriRoutes()
        class OmvUriChangePasswordRoute(val id: String) : OmvUriRoutes()
        class OmvUriHouseholdInvitationEnrollmentRoute(val id: String) : OmvUriRoutes()
        /**
         * Has no id to carry, so a single object serves every use.
         */
        object OmvUriHouseholdInvitationLoginRoute : OmvUriRoutes()
    }

    sealed class OmvLoginRoutes : Serializable {
        object OmvResendVerificationRoute : OmvLoginRoutes()
        /**
         * Carries the arguments produced by OmvLoginViewModel.getOfferActivationDetails().
         */
        class OmvAcceptOfferRoute(val omvOfferDetailsArguments: OmvOfferContract.OmvOfferDetailsArguments): OmvLoginRoutes()
    }

    // Results
    class ActivateAccountSuccessResult : SuccessResult()
    /**
     * These result classes have no fields; consumers tell them apart only by type, and each error
     * variant passes its cause straight to ErrorResult.
     */
    class TerminateAccountSuccessResult : SuccessResult()
    class LoginSuccessResult : SuccessResult()
    class ChangePasswordSuccessResult : SuccessResult()
    class TerminateAccountErrorResult(cause: Throwable) : ErrorResult(cause)
    class ActivateAccountResendErrorResult(cause: Throwable) : ErrorResult(cause)
    class ActivateAccountRetryErrorResult(cause: Throwable) : ErrorResult(cause)

    // Specific
    interface OmvRefreshLoginViewModel : Architecture.ViewModel<OmvLoginViewState> {
        /**
         * A subset of OmvLoginViewModel without offers, account activation, customer-card checks
         * or biometric permission, yet it uses the same OmvLoginViewState.
         */
        fun login()
        fun loginChanged(login: String)
        fun passwordChanged(password: String)
        fun biometricPressed()
        fun loginWithCaptcha(token: String)
        fun loginWithSocial(socialDomain: String)
        fun isLoginPasswordValid(): Boolean
    }

    /**
     * Compared with OmvLoginView it has no hideErrors() or doNotHaveEmailPressed().
     */
    interface OmvRefreshLoginView : LoginContract.LoginView {
        fun facebookPressed(): Observable<Any>
        fun googlePressed(): Observable<Any>
        fun requestToolbarFocus()
        fun hideProgress()
        fun render(state: OmvLoginViewState)
        fun resendActivationPressed(): Observable<Any>
    }

    /**
     * Adds no members beyond LoginContract.LoginPresenter, unlike OmvLoginPresenter.
     */
    interface OmvRefreshLoginPresenter : LoginContract.LoginPresenter

    interface OmvChangePasswordLinkView : Architecture.Screen<OmvChangePasswordLinkPresenter>, BaseView {
        fun newPasswordChanged(): Observable<String>
        fun newConfirmPasswordChanged(): Observable<String>
        fun onChangePasswordPressed(): Observable<Any>
        fun requestToolbarFocus()
        fun render(state: OmvChangePasswordLinkViewState)
        fun hideKeyboard()
    }

    /**
     * getState() returns the current view state synchronously, so a caller can read it without
     * subscribing.
     */
    interface OmvChangePasswordLinkPresenter : Architecture.Presenter {
        fun getState(): OmvChangePasswordLinkViewState
    }

    interface OmvChangePasswordLinkViewModel : Architecture.ViewModel<OmvChangePasswordLinkViewState> {
        fun onChangePassword()
        fun newPasswordChanged(password: String)
        fun newConfirmPasswordChanged(confirmPassword: String)
        fun rendered()
    }

    /**
     * The constants live in the interface's companion object and are read as
     * OmvLoginContract.NAME.
     */
    companion object {
        const val MOBILE_VIRTUAL_CARD_TYPE_CODE = "MOBILE_VIRTUAL_CARD_TYPE_CODE"
        const val USER_BIOMETRIC_PERMISSION = "USER_BIOMETRIC_PERMISSION"
        const val USER_DEVICE_IMEI = "USER_DEVICE_IMEI"
        /**
         * Unlike the three keys above, its value does not repeat its name; it is the short text
         * "offer:".
         */
        const val OFFER_DETAILS_ACTIVATION_TOKEN = "offer:"
    }
}
